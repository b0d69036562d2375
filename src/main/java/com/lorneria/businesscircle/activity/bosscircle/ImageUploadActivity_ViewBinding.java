/*
 * Wires ImageUploadActivity's layout into its fields and attaches three debounced click handlers,
 * then undoes both in unbind. The constructor looks up every view by ID under a root view. If a
 * view is missing or has the wrong type, it throws and the message names the field. The three
 * views that carry handlers are also kept here, because unbind needs them to detach their
 * listeners. unbind works once: it nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.lorneria.businesscircle.activity.bosscircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.MyGridView;
import com.netease.nim.uikit.common.ui.widget.SwitchButton;

public class ImageUploadActivity_ViewBinding implements Unbinder {

    /**
     * Held from construction until unbind; null means the bindings are already cleared.
     */
    private ImageUploadActivity target;

    /**
     * Kept only so unbind can remove the listener set on this view in the constructor.
     */
    private View rlTopicView;
    private View tvSaveView;
    private View rlShopView;

    @UiThread
    public ImageUploadActivity_ViewBinding(ImageUploadActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }


    @UiThread
    public ImageUploadActivity_ViewBinding(final ImageUploadActivity target, View source) {
        this.target = target;

        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", ImageView.class);
        target.tv_upload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tv_upload'", TextView.class);

        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);

        target.grideview = Utils.findRequiredViewAsType(source, R.id.grideview, "field 'grideview'", MyGridView.class);

        target.rl_location = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rl_location'", RelativeLayout.class);

        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);

        // rl_topic is both a field and a click source, so it is looked up once as a plain View,
        // cast into the field and given the handler.
        View view = Utils.findRequiredView(source, R.id.rl_topic, "field 'rl_topic' and method 'toTopicList'");
        target.rl_topic = Utils.castView(view, R.id.rl_topic, "field 'rl_topic'", RelativeLayout.class);
        rlTopicView = view;
        // A debounced listener, so quick repeated taps do not open the topic list several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toTopicList();

            }
        });

        target.tv_topic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tv_topic'", TextView.class);

        target.tv_shop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tv_shop'", TextView.class);

        target.switch_shop = Utils.findRequiredViewAsType(source, R.id.switch_shop, "field 'switch_shop'", SwitchButton.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.location_recycle, "field 'recyclerView'", RecyclerView.class);

        // tv_save has no field in the activity; it is looked up only to attach the saveTopic
        // handler.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'saveTopic'");
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveTopic();
            }
        });

        // rl_shop also has no field; its only binding is the click that calls linkShop.
        view = Utils.findRequiredView(source, R.id.rl_shop, "method 'linkShop'");
        rlShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.linkShop();
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        ImageUploadActivity target = this.target;
        // Guards against unbinding twice, which would otherwise clear already-null fields and call
        // setOnClickListener on views nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind fails at the guard rather than partway
        // through.
        this.target = null;

        target.tv_cancel = null;
        target.tv_upload = null;
        target.et_content = null;
        target.grideview = null;
        target.rl_location = null;
        target.tv_location = null;
        target.rl_topic = null;
        target.tv_topic = null;
        target.tv_shop = null;
        target.switch_shop = null;
        target.recyclerView = null;

        // Detaching the listeners drops the anonymous classes that hold the activity, so the views
        // no longer reference it after unbind.
        rlTopicView.setOnClickListener(null);
        rlTopicView = null;

        tvSaveView.setOnClickListener(null);
        tvSaveView = null;

        rlShopView.setOnClickListener(null);
        rlShopView = null;

    }
}
