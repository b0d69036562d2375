/*
 * Binds BussinessCircleActivity's back button, tab strip, photo button, search row and pager from
 * one root view. It wires the three clickable views to tofinish, takephoto and toSearch. Each
 * clickable view is looked up once, cast into the activity's field and kept here so its listener
 * can be removed later. unbind reverses all of this once: it nulls the activity's five fields and
 * detaches the three listeners.
 */
package com.lorneria.businesscircle.activity.bosscircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorneria.businesscircle.R;

public class BussinessCircleActivity_ViewBinding implements Unbinder {
  private BussinessCircleActivity target;

  /**
   * Kept so unbind can clear this listener after the activity's matching field has been nulled.
   * The same holds for the two fields below.
   */
  private View ivBackView;

  private View ivTakePhotoView;

  private View rlSearchView;

  @UiThread
  public BussinessCircleActivity_ViewBinding(BussinessCircleActivity target) {
    // Searches the whole decor view, so it must run after the activity has set its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BussinessCircleActivity_ViewBinding(final BussinessCircleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'tofinish'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a quick second tap while the first is pending, so finish is
    // not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tofinish();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_take_photo, "field 'iv_take_photo' and method 'takephoto'");
    target.iv_take_photo = Utils.castView(view, R.id.iv_take_photo, "field 'iv_take_photo'", ImageView.class);
    ivTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takephoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rl_search' and method 'toSearch'");
    target.rl_search = Utils.castView(view, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BussinessCircleActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tabLayout = null;
    target.iv_take_photo = null;
    target.rl_search = null;
    target.viewPager = null;

    // Removing the listeners releases the anonymous classes, each of which holds the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivTakePhotoView.setOnClickListener(null);
    ivTakePhotoView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
  }
}
