/*
 * Connects a MarketorderDetailActivity to its tab strip, ViewPager and header. The constructor
 * sets the three activity fields from a root view, and unbind nulls them once.
 */
package com.lorneria.businesscircle.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lorneria.businesscircle.view.PagerSlidingTabStrip;

public class MarketorderDetailActivity_ViewBinding implements Unbinder {
    private MarketorderDetailActivity target;

    @UiThread
    public MarketorderDetailActivity_ViewBinding(MarketorderDetailActivity target) {
        // Uses the window decor view as the root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MarketorderDetailActivity_ViewBinding(MarketorderDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or has the wrong type. The activity's
        // initViewPager relies on these fields being non-null.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", PagerSlidingTabStrip.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", HeadLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MarketorderDetailActivity target = this.target;
        // A second unbind throws here, because target is nulled just below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.headLayout = null;
    }
}
