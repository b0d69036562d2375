/*
 * Butter Knife binding that assigns BalanceListActivity's head, tab layout and view pager fields
 * from the source view, with no click handlers. unbind nulls those fields and throws if it is
 * called a second time.
 */
package com.lorneria.businesscircle.activity.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

public class BalanceListActivity_ViewBinding implements Unbinder {
    private BalanceListActivity target;

    @UiThread
    public BalanceListActivity_ViewBinding(BalanceListActivity target) {
        // With no source given, views are searched under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BalanceListActivity_ViewBinding(BalanceListActivity target, View source) {
        this.target = target;

        target.headLayout = Utils.findRequiredViewAsType(source, R.id.head, "field 'headLayout'", HeadLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BalanceListActivity target = this.target;
        // Unbinding twice fails here, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headLayout = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
