/*
 * Binds ShopOrderListActivity's annotated view fields to views found by id under a root view and
 * sends debounced taps on the date view to getDateInfo. unbind clears every field and the click
 * listener, and it can run only once.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopOrderListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private ShopOrderListActivity target;

  /**
   * Kept only so unbind can detach the click listener from the date view.
   */
  private View dateView;

  @UiThread
  public ShopOrderListActivity_ViewBinding(ShopOrderListActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOrderListActivity_ViewBinding(final ShopOrderListActivity target, View source) {
    this.target = target;

    View view;
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head, "field 'headLayout'", HeadLayout.class);
    // One view serves as both the tv_date field and the click target.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'getDateInfo'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    dateView = view;
    // The debouncing listener drops taps that come too soon after the last one.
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
    ShopOrderListActivity target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;
    target.tv_date = null;
    target.tv_recharge_num = null;
    target.tv_recharge_money = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Detaching the listener stops the view from holding the activity through this click handler.
    dateView.setOnClickListener(null);
    dateView = null;
  }
}
