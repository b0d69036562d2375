/*
 * Connects the tv_date_select view to the activity's selectDate method and keeps the view so
 * unbind can remove the listener. No activity fields are assigned, only this click handler.
 */
package com.lorneria.businesscircle.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;

/**
 * Binds the date label of the order overview to the calendar.
 */
public class OrderHomeDetailActivity_ViewBinding implements Unbinder {
  private OrderHomeDetailActivity target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View view_tv_date_select;

  @UiThread
  public OrderHomeDetailActivity_ViewBinding(OrderHomeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderHomeDetailActivity_ViewBinding(final OrderHomeDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_date_select, "method 'selectDate'");
    view_tv_date_select = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has been handled, so rapid taps call selectDate once.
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
    OrderHomeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener means the view no longer references the activity after unbind.
    view_tv_date_select.setOnClickListener(null);
    view_tv_date_select = null;
  }
}
