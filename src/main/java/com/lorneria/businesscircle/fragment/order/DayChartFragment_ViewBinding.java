/*
 * Connects two required views of the day chart layout to the fragment's exchangeDetail and
 * incomeDetail methods through debounced click listeners. It keeps each view so that unbind can
 * detach its listener. The constructor runs on the UI thread with the inflated root view. unbind
 * may run once, after which the fragment is released.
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
 * Binds the day chart's alliance exchange and income links.
 */
public class DayChartFragment_ViewBinding implements Unbinder {
  private DayChartFragment target;

  private View view_tv_alliance_exchange;
  private View view_tv_alliance_income;

  @UiThread
  public DayChartFragment_ViewBinding(final DayChartFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the method in that error.
    view = Utils.findRequiredView(source, R.id.tv_alliance_exchange, "method 'exchangeDetail'");
    view_tv_alliance_exchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exchangeDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alliance_income, "method 'incomeDetail'");
    view_tv_alliance_income = view;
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
    DayChartFragment target = this.target;
    // A second unbind fails fast instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view_tv_alliance_exchange.setOnClickListener(null);
    view_tv_alliance_exchange = null;
    view_tv_alliance_income.setOnClickListener(null);
    view_tv_alliance_income = null;
  }
}
