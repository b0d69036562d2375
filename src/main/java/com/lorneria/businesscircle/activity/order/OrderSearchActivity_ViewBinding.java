/*
 * Connects OrderSearchActivity's annotated fields to views looked up under a root view. Clicks on
 * tv_date and tv_employee are routed to showDate and showEmployee. Those two views are kept in
 * fields so that unbind can detach their listeners after clearing every bound field. Calling
 * unbind a second time fails.
 */
package com.lorneria.businesscircle.activity.order;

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

public class OrderSearchActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks it to detect a repeated call.
   */
  private OrderSearchActivity target;

  /**
   * The tv_date view, kept so unbind can remove its click listener.
   */
  private View view2131298081;

  /**
   * The tv_employee view, kept for the same reason as the tv_date one.
   */
  private View view2131298120;

  @UiThread
  public OrderSearchActivity_ViewBinding(OrderSearchActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSearchActivity_ViewBinding(final OrderSearchActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, with the quoted field name in the message, if the id is missing or
    // has another type.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", HeadLayout.class);
    // Looked up once and used for both the field and the click listener; the message names both
    // uses.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'showDate'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    view2131298081 = view;
    // A debouncing listener ignores a second click that comes right after the first, so showDate
    // runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDate();
      }
    });
    target.tv_recharge_num = Utils.findRequiredViewAsType(source, R.id.recharge_num, "field 'tv_recharge_num'", TextView.class);
    target.tv_recharge_money = Utils.findRequiredViewAsType(source, R.id.recharge_money, "field 'tv_recharge_money'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_employee, "field 'tv_employee' and method 'showEmployee'");
    target.tv_employee = Utils.castView(view, R.id.tv_employee, "field 'tv_employee'", TextView.class);
    view2131298120 = view;
    // Same debounced routing, here to showEmployee.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEmployee();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSearchActivity target = this.target;
    // Reading target before clearing it makes a second unbind fail instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbinding.
    target.headLayout = null;
    target.tv_date = null;
    target.tv_recharge_num = null;
    target.tv_recharge_money = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tv_employee = null;

    // Removing the listeners drops the anonymous classes that point back to the activity.
    view2131298081.setOnClickListener(null);
    view2131298081 = null;
    view2131298120.setOnClickListener(null);
    view2131298120 = null;
  }
}
