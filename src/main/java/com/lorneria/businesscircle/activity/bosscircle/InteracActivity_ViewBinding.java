/*
 * Looks up InteracActivity's header, tab bar and pager under a root view and stores them in its
 * fields; unbind nulls them again. A missing or wrongly typed view makes the constructor throw,
 * naming the field. unbind can run only once.
 */
package com.lorneria.businesscircle.activity.bosscircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

public class InteracActivity_ViewBinding implements Unbinder {
    private InteracActivity target;

    @UiThread
    public InteracActivity_ViewBinding(InteracActivity target) {
        // Searches from the window's decor view, so setContentView must have run already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InteracActivity_ViewBinding(InteracActivity target, View source) {
        this.target = target;

        target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", HeadLayout.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InteracActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headLayout = null;
        target.tablayout = null;
        target.viewPager = null;
    }
}
