/*
 * Connects two required rows of the month chart layout to the fragment's exchangeDetail and
 * incomeDetail methods through debounced click listeners. It keeps each row so that unbind can
 * remove its listener. unbind may run only once, and it releases the fragment first.
 */
package com.lorneria.businesscircle.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;

/**
 * Binds the month chart's alliance exchange and income rows.
 */
public class MonthChartFragment_ViewBinding implements Unbinder {
  private MonthChartFragment target;

  private View view_ll_account_detail;
  private View view_ll_income_detail;

  @UiThread
  public MonthChartFragment_ViewBinding(final MonthChartFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if this id is missing from the inflated layout, and the quoted
    // method name appears in that message.
    view = Utils.findRequiredView(source, R.id.ll_account_detail, "method 'exchangeDetail'");
    view_ll_account_detail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exchangeDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income_detail, "method 'incomeDetail'");
    view_ll_income_detail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.incomeDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthChartFragment target = this.target;
    // The target is nulled before the listeners are cleared, so any repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view_ll_account_detail.setOnClickListener(null);
    view_ll_account_detail = null;
    view_ll_income_detail.setOnClickListener(null);
    view_ll_income_detail = null;
  }
}
