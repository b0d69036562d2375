/*
 * Fills AddPostActivity's five widget fields from a view tree and routes clicks on the delete view
 * to deleteProfession through a debouncing listener. Every lookup is required, so construction
 * must follow setting the content view. unbind clears the fields and the listener, and throws if
 * called a second time.
 */
package com.lorneria.businesscircle.activity.employeeManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.BorderTextView;
import com.lorneria.businesscircle.view.HeadLayout;
import com.netease.nim.uikit.common.ui.widget.SwitchButton;

public class AddPostActivity_ViewBinding implements Unbinder {
    private AddPostActivity target;

    /**
     * Kept so unbind can detach the listener after the activity's tv_delete field has been nulled.
     */
    private View tvDeleteView;

    @UiThread
    public AddPostActivity_ViewBinding(AddPostActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddPostActivity_ViewBinding(final AddPostActivity target, View source) {
        this.target = target;

        View view;
        target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", HeadLayout.class);
        target.et_post_name = Utils.findRequiredViewAsType(source, R.id.et_post_name, "field 'et_post_name'", EditText.class);
        target.et_post_desc = Utils.findRequiredViewAsType(source, R.id.et_post_desc, "field 'et_post_desc'", EditText.class);
        // The field switchButton is bound to the id switch_user_post; the id alone picks the view.
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_user_post, "field 'switchButton'", SwitchButton.class);
        // The raw view gets the listener and the cast copy goes into tv_delete. The message names
        // both, so a missing id reports the field and the method.
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'deleteProfession'");
        target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", BorderTextView.class);
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteProfession();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the fields be cleared after the binding is marked cleared; a null
        // target means unbind already ran.
        AddPostActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headLayout = null;
        target.et_post_name = null;
        target.et_post_desc = null;
        target.switchButton = null;
        target.tv_delete = null;

        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
    }
}
