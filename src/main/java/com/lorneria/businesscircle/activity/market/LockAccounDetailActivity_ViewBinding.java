/*
 * Binds LockAccounDetailActivity's header, tab strip and pager fields to the views with matching
 * ids in the activity's window. Binding fails at once if any view is missing or of the wrong type.
 * unbind nulls the fields again. There are no click bindings, so unbind has only fields to clear.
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

public class LockAccounDetailActivity_ViewBinding implements Unbinder {
  private LockAccounDetailActivity target;

  @UiThread
  public LockAccounDetailActivity_ViewBinding(LockAccounDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockAccounDetailActivity_ViewBinding(LockAccounDetailActivity target, View source) {
    this.target = target;

    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", HeadLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockAccounDetailActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
