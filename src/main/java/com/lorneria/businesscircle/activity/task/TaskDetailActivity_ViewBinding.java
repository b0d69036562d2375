/*
 * Fills the view fields of a TaskDetailActivity from its layout and clears them again on unbind.
 * The one-argument constructor searches the window's decor view, and the two-argument one looks up
 * each id with Utils.findRequiredViewAsType. That call throws when a view is missing or has a
 * different class, so the layout must contain all ten ids. This class attaches no listeners, so
 * unbind only nulls fields, and it may be called once per instance.
 */
package com.lorneria.businesscircle.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public class TaskDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null afterwards marks the bindings as cleared.
     */
    private TaskDetailActivity target;

    @UiThread
    public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
        // The layout must already be set on the window, since the decor view is the root for every
        // lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskDetailActivity_ViewBinding(TaskDetailActivity target, View source) {
        this.target = target;

        // headLayout must really be a HeadLayout in the layout; the class check throws on a
        // mismatch instead of leaving a wrong view in the field.
        target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", HeadLayout.class);
        target.headImageView = Utils.findRequiredViewAsType(source, R.id.headImageView, "field 'headImageView'", HeadImageView.class);
        target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_userid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tv_userid'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        // The layout id tv_provide fills the field tv_provider; the quoted string names the field
        // for error messages.
        target.tv_provider = Utils.findRequiredViewAsType(source, R.id.tv_provide, "field 'tv_provider'", TextView.class);
        target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
        target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
        // The layout id tv_use_order fills the field tv_user_order.
        target.tv_user_order = Utils.findRequiredViewAsType(source, R.id.tv_use_order, "field 'tv_user_order'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskDetailActivity target = this.target;
        // Calling unbind twice throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so this binding counts as used even if a later
        // step throws.
        this.target = null;

        // After this point, any code in the activity that touches these fields sees null.
        target.headLayout = null;
        target.headImageView = null;
        target.tv_shop_name = null;
        target.tv_price = null;
        target.tv_userid = null;
        target.tv_date = null;
        target.tv_provider = null;
        target.tv_order = null;
        target.tv_grade = null;
        target.tv_user_order = null;
    }
}
