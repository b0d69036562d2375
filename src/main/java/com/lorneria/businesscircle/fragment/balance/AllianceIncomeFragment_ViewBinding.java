/*
 * Butter Knife binding for AllianceIncomeFragment. The constructor assigns the fragment's view
 * fields from the inflated layout and routes taps on the date label to getDateInfo, and unbind
 * undoes both.
 */
package com.lorneria.businesscircle.fragment.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllianceIncomeFragment_ViewBinding implements Unbinder {
  private AllianceIncomeFragment target;

  private View tvDateView;

  @UiThread
  public AllianceIncomeFragment_ViewBinding(final AllianceIncomeFragment target, View source) {
    this.target = target;

    View view;
    // The date label is looked up once and used both for the tv_date field and for the click
    // listener. tvDateView keeps that view so unbind can still remove the listener after the field
    // is cleared.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'getDateInfo'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    tvDateView = view;
    // DebouncingOnClickListener ignores repeat taps that come in quick succession, so a double tap
    // normally calls getDateInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getDateInfo();
      }
    });
    target.tv_recharge_num = Utils.findRequiredViewAsType(source, R.id.recharge_num, "field 'tv_recharge_num'", TextView.class);
    target.tv_recharge_money = Utils.findRequiredViewAsType(source, R.id.recharge_money, "field 'tv_recharge_money'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllianceIncomeFragment target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_recharge_num = null;
    target.tv_recharge_money = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Clearing the listener drops the view's reference to the fragment through the anonymous click
    // handler.
    tvDateView.setOnClickListener(null);
    tvDateView = null;
  }
}
