/*
 * Connects DataFragment's fields and click handlers to the views of its inflated layout. The
 * constructor finds each required view by id, casts it to the field's type and stores it in the
 * fragment. For five row ids it attaches a debouncing click listener that calls the matching
 * fragment method, and it keeps those five views so unbind can detach them later. unbind clears
 * the fragment reference first, so a second call throws, then nulls every bound field and removes
 * the five listeners.
 */
package com.lorneria.businesscircle.fragment.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is detected.
   */
  private DataFragment target;

  /**
   * The five clickable rows are held only so unbind can remove their listeners.
   */
  private View rlLockYueView;
  private View rlCommissionView;
  private View rlAllianceMoneyOutView;
  private View shopSellView;
  private View rlPullClientTaskView;

  /**
   * source is the root of the fragment's layout. Every lookup is required, so a missing id or
   * wrong view type fails at bind time, and the quoted description names the field or method in
   * the error.
   */
  @UiThread
  public DataFragment_ViewBinding(final DataFragment target, View source) {
    this.target = target;

    View view;
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    // Found once as a plain View, then cast for the field and reused for the listener, so both
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.rl_lock_yue, "field 'rl_lock_yue' and method 'lockMoneyDetail'");
    target.rl_lock_yue = Utils.castView(view, R.id.rl_lock_yue, "field 'rl_lock_yue'", RelativeLayout.class);
    rlLockYueView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a quick double tap
    // starts the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lockMoneyDetail();
      }
    });
    target.tv_lock_yue = Utils.findRequiredViewAsType(source, R.id.tv_lock_yue, "field 'tv_lock_yue'", TextView.class);
    target.tv_cooper_shop = Utils.findRequiredViewAsType(source, R.id.tv_cooper_shop, "field 'tv_cooper_shop'", TextView.class);
    target.tv_money_out_num = Utils.findRequiredViewAsType(source, R.id.tv_money_out_num, "field 'tv_money_out_num'", TextView.class);
    target.tv_commission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tv_commission'", TextView.class);
    target.tv_commission_shop = Utils.findRequiredViewAsType(source, R.id.tv_commission_shop, "field 'tv_commission_shop'", TextView.class);
    target.tv_commission_out_num = Utils.findRequiredViewAsType(source, R.id.tv_commission_out_num, "field 'tv_commission_out_num'", TextView.class);
    target.tv_alliance_money_out = Utils.findRequiredViewAsType(source, R.id.tv_alliance_money_out, "field 'tv_alliance_money_out'", TextView.class);
    target.tv_coope_shop_alliance = Utils.findRequiredViewAsType(source, R.id.tv_coope_shop_alliance, "field 'tv_coope_shop_alliance'", TextView.class);
    target.tv_alliance_money_out_num = Utils.findRequiredViewAsType(source, R.id.tv_alliance_money_out_num, "field 'tv_alliance_money_out_num'", TextView.class);
    target.tv_shop_sell = Utils.findRequiredViewAsType(source, R.id.tv_shop_sell, "field 'tv_shop_sell'", TextView.class);
    target.tv_sell_vip = Utils.findRequiredViewAsType(source, R.id.tv_sell_vip, "field 'tv_sell_vip'", TextView.class);
    target.goshop_num = Utils.findRequiredViewAsType(source, R.id.tv_goshop_num, "field 'goshop_num'", TextView.class);
    target.tv_pull_client = Utils.findRequiredViewAsType(source, R.id.tv_pull_client, "field 'tv_pull_client'", TextView.class);
    target.tv_cooper_shop_task = Utils.findRequiredViewAsType(source, R.id.tv_cooper_shop_task, "field 'tv_cooper_shop_task'", TextView.class);
    target.tv_complete_num = Utils.findRequiredViewAsType(source, R.id.tv_complete_num, "field 'tv_complete_num'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The remaining rows are not fragment fields; they are looked up only to attach click
    // listeners.
    view = Utils.findRequiredView(source, R.id.rl_commission, "method 'commission'");
    rlCommissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commission();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alliance_money_out, "method 'allianceMoneyOut'");
    rlAllianceMoneyOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allianceMoneyOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_sell, "method 'shopSell'");
    shopSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopSell();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pull_client_task, "method 'rl_pull_client_task'");
    rlPullClientTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_pull_client_task();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field, so the fragment's fields can still be
    // nulled after the guard.
    DataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the fragment from holding the old view hierarchy after
    // unbinding.
    target.tv_status = null;
    target.rl_lock_yue = null;
    target.tv_lock_yue = null;
    target.tv_cooper_shop = null;
    target.tv_money_out_num = null;
    target.tv_commission = null;
    target.tv_commission_shop = null;
    target.tv_commission_out_num = null;
    target.tv_alliance_money_out = null;
    target.tv_coope_shop_alliance = null;
    target.tv_alliance_money_out_num = null;
    target.tv_shop_sell = null;
    target.tv_sell_vip = null;
    target.goshop_num = null;
    target.tv_pull_client = null;
    target.tv_cooper_shop_task = null;
    target.tv_complete_num = null;
    target.smartRefreshLayout = null;

    // Removing each listener breaks the link from the view back to the listener, which captured
    // target.
    rlLockYueView.setOnClickListener(null);
    rlLockYueView = null;
    rlCommissionView.setOnClickListener(null);
    rlCommissionView = null;
    rlAllianceMoneyOutView.setOnClickListener(null);
    rlAllianceMoneyOutView = null;
    shopSellView.setOnClickListener(null);
    shopSellView = null;
    rlPullClientTaskView.setOnClickListener(null);
    rlPullClientTaskView = null;
  }
}
