/*
 * Binds the views of the order list layout to the fields of an OrderListActivity and clears them
 * on unbind. Each view is found by id under a root view and cast to the field's type, and the
 * lookup throws if the view is missing or has another type. Without a given root, the activity's
 * window is used. Unbinding is allowed only once.
 */
package com.lorneria.businesscircle.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lorneria.businesscircle.view.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which marks the binding as cleared.
   */
  private OrderListActivity target;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // The decor view is the root of the activity's window, so it contains every view in the
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    this.target = target;

    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headLayout'", HeadLayout.class);
    target.tv_rece = Utils.findRequiredViewAsType(source, R.id.tv_rece, "field 'tv_rece'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    // The switch_type field is filled from the view with id user_profile_toggle.
    target.switch_type = Utils.findRequiredViewAsType(source, R.id.user_profile_toggle, "field 'switch_type'", SwitchButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rl_data = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rl_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call throws at the check above instead of running the clearing
    // again.
    this.target = null;

    target.headLayout = null;
    target.tv_rece = null;
    target.tv_money = null;
    target.switch_type = null;
    target.recyclerView = null;
    target.tv_order = null;
    target.refreshLayout = null;
    target.rl_data = null;
  }
}
