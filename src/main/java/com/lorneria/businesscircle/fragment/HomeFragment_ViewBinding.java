/*
 * Connects HomeFragment's annotated fields and click methods to the views of an inflated layout,
 * and detaches them again in unbind. The constructor looks up each required view by id, casting it
 * to the field type and failing if it is absent or of the wrong type, and wires iv_take_photo and
 * rl_search to takephoto and toSearch. Those two views are kept in fields so unbind can remove
 * their listeners.
 */
package com.lorneria.businesscircle.fragment;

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

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View takePhotoView;

  private View searchView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_take_photo, "field 'iv_take_photo' and method 'takephoto'");
    target.iv_take_photo = Utils.castView(view, R.id.iv_take_photo, "field 'iv_take_photo'", ImageView.class);
    takePhotoView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start the
    // upload screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takephoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rl_search' and method 'toSearch'");
    target.rl_search = Utils.castView(view, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    searchView = view;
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
    HomeFragment target = this.target;
    // A second unbind call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tabLayout = null;
    target.iv_take_photo = null;
    target.rl_search = null;
    target.viewPager = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
