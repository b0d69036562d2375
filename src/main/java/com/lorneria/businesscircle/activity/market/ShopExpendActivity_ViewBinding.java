/*
 * Binds the six views of ShopExpendActivity into its fields and routes clicks on tv_date to
 * getDateInfo. unbind undoes both and may run only once per binding. Any missing or mistyped view
 * throws during construction.
 */
package com.lorneria.businesscircle.activity.market;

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

public class ShopExpendActivity_ViewBinding implements Unbinder {
  private ShopExpendActivity target;

  /**
   * Kept only so unbind can detach the click listener from tv_date after the activity's field is
   * cleared.
   */
  private View tvDateView;

  @UiThread
  public ShopExpendActivity_ViewBinding(ShopExpendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopExpendActivity_ViewBinding(final ShopExpendActivity target, View source) {
    this.target = target;

    View view;
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", HeadLayout.class);
    // tv_date is looked up once and serves both the field and the click handler, so the
    // description names both uses.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'getDateInfo'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    tvDateView = view;
    // DebouncingOnClickListener filters out rapid repeat taps, so a double tap does not open two
    // date pickers.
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
    ShopExpendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;
    target.tv_date = null;
    target.tv_recharge_num = null;
    target.tv_recharge_money = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Removing the listener drops its reference to the target, which the anonymous class captured
    // as a final parameter.
    tvDateView.setOnClickListener(null);
    tvDateView = null;
  }
}
