/*
 * Assigns NewDataFragment's date label, pager and tab strip from its layout, and makes the date
 * row call selectDate through a debouncing click listener. unbind clears the target first so a
 * second call throws, then nulls the three fields and detaches the listener kept in
 * selectDateView.
 */
package com.lorneria.businesscircle.fragment.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorneria.businesscircle.R;

public class NewDataFragment_ViewBinding implements Unbinder {
  private NewDataFragment target;

  private View selectDateView;

  @UiThread
  public NewDataFragment_ViewBinding(final NewDataFragment target, View source) {
    this.target = target;

    View view;
    target.tv_date_select = Utils.findRequiredViewAsType(source, R.id.tv_date_select, "field 'tv_date_select'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    // lin_date_select is looked up only for its click listener; it is not a fragment field.
    view = Utils.findRequiredView(source, R.id.lin_date_select, "method 'selectDate'");
    selectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date_select = null;
    target.viewpager = null;
    target.tabLayout = null;

    selectDateView.setOnClickListener(null);
    selectDateView = null;
  }
}
