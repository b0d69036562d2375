/*
 * Connects a ClientManagerActivity's view fields to the widgets in its layout and routes taps on
 * the selector rows, drawer labels, reset and time rows to the activity's single click(View)
 * method. The constructor looks up every view under one root, assigns typed references into the
 * activity's fields and wraps each clickable view in a ButterKnife DebouncingOnClickListener.
 * Views that get a listener are also kept in this object's own fields so that unbind can detach
 * those listeners later. unbind reverses the constructor and can succeed only once per binding.
 */
package com.lorneria.businesscircle.activity.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object can call unbind when the
 * activity's views should be released.
 */
public class ClientManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is what makes a second unbind
   * fail.
   */
  private ClientManagerActivity target;

  /**
   * These twelve references exist only for listener cleanup: each points at a view that gets a
   * click listener in the constructor, including tv_reset, rl_vip_create_time and
   * rl_vip_trade_time, which have no field on the activity at all.
   */
  private View rlSelectorMoneyView;
  private View rlSelectorTimesView;
  private View rlSelectorBalanceView;
  private View rlSelectorScoreView;
  private View rlSelectorScorePresentView;
  private View rlSelectorTimesPresentView;
  private View tvSexDrawerView;
  private View tvOldDrawerView;
  private View tvIncomeDrawerView;
  private View tvResetView;
  private View rlVipCreateTimeView;
  private View rlVipTradeTimeView;

  @UiThread
  public ClientManagerActivity_ViewBinding(ClientManagerActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity hierarchy; the content view must already be set, or the required lookups below
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientManagerActivity_ViewBinding(final ClientManagerActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the same instance is cast,
    // stored and given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view is not of the requested class, and the quoted description names the field in that
    // message; any failed lookup aborts the constructor, leaving earlier fields assigned and later
    // listeners unset.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.iv_selector = Utils.findRequiredViewAsType(source, R.id.iv_selector, "field 'iv_selector'", ImageView.class);
    target.tv_client_num = Utils.findRequiredViewAsType(source, R.id.tv_client_num, "field 'tv_client_num'", TextView.class);
    target.tv_add_client = Utils.findRequiredViewAsType(source, R.id.tv_add_client, "field 'tv_add_client'", TextView.class);
    target.tv_go_shop = Utils.findRequiredViewAsType(source, R.id.tv_go_shop, "field 'tv_go_shop'", TextView.class);
    target.ll_money = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'll_money'", LinearLayout.class);
    target.ll_score = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'll_score'", LinearLayout.class);
    target.ll_balacnce = Utils.findRequiredViewAsType(source, R.id.ll_balacnce, "field 'll_balacnce'", LinearLayout.class);
    target.ll_times = Utils.findRequiredViewAsType(source, R.id.ll_times, "field 'll_times'", LinearLayout.class);
    target.ll_present_score = Utils.findRequiredViewAsType(source, R.id.ll_present_score, "field 'll_present_score'", LinearLayout.class);
    target.ll_present_times = Utils.findRequiredViewAsType(source, R.id.ll_present_times, "field 'll_present_times'", LinearLayout.class);
    target.tv_vip_create_drawer = Utils.findRequiredViewAsType(source, R.id.tv_vip_create_drawer, "field 'tv_vip_create_drawer'", TextView.class);
    target.tv_trade_time_drawer = Utils.findRequiredViewAsType(source, R.id.tv_trade_time_drawer, "field 'tv_trade_time_drawer'", TextView.class);
    target.tv_vip_trade_time = Utils.findRequiredViewAsType(source, R.id.tv_vip_trade_time, "field 'tv_vip_trade_time'", TextView.class);
    target.tv_vip_create_time = Utils.findRequiredViewAsType(source, R.id.tv_vip_create_time, "field 'tv_vip_create_time'", TextView.class);
    // Clickable views are fetched as plain View and cast separately, because the same reference is
    // needed untyped for the listener and the cleanup field; the description names both the field
    // and method 'click' so a lookup error reports both uses.
    view = Utils.findRequiredView(source, R.id.rl_selector_money, "field 'rl_selector_money' and method 'click'");
    target.rl_selector_money = Utils.castView(view, R.id.rl_selector_money, "field 'rl_selector_money'", RelativeLayout.class);
    rlSelectorMoneyView = view;
    // Every listener forwards the tapped view to target.click, so click must tell the views apart
    // by id; the debouncing base class drops any click, on this or another debounced view, that
    // arrives before the main thread runs the re-enable message posted by the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter, not this.target, so this listener keeps
        // calling the activity even after unbind clears this.target; only the listener removal in
        // unbind stops it.
        target.click(p0);
      }
    });
    target.iv_selector_money = Utils.findRequiredViewAsType(source, R.id.iv_selector_money, "field 'iv_selector_money'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_selector_times, "field 'rl_selector_times' and method 'click'");
    target.rl_selector_times = Utils.castView(view, R.id.rl_selector_times, "field 'rl_selector_times'", RelativeLayout.class);
    rlSelectorTimesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.iv_selector_times = Utils.findRequiredViewAsType(source, R.id.iv_selector_times, "field 'iv_selector_times'", ImageView.class);
    target.iv_selector_balance = Utils.findRequiredViewAsType(source, R.id.iv_selector_balance, "field 'iv_selector_balance'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_selector_balance, "field 'rl_selector_balance' and method 'click'");
    target.rl_selector_balance = Utils.castView(view, R.id.rl_selector_balance, "field 'rl_selector_balance'", RelativeLayout.class);
    rlSelectorBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These EditTexts get no listener here, so their contents reach the activity only if it reads
    // or watches them itself.
    target.et_min_balance = Utils.findRequiredViewAsType(source, R.id.et_min_balance, "field 'et_min_balance'", EditText.class);
    target.et_max_balance = Utils.findRequiredViewAsType(source, R.id.et_max_balance, "field 'et_max_balance'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_selector_score, "field 'rl_selector_score' and method 'click'");
    target.rl_selector_score = Utils.castView(view, R.id.rl_selector_score, "field 'rl_selector_score'", RelativeLayout.class);
    rlSelectorScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.iv_selector_score = Utils.findRequiredViewAsType(source, R.id.iv_selector_score, "field 'iv_selector_score'", ImageView.class);
    target.et_min_score = Utils.findRequiredViewAsType(source, R.id.et_min_score, "field 'et_min_score'", EditText.class);
    target.et_max_score = Utils.findRequiredViewAsType(source, R.id.et_max_score, "field 'et_max_score'", EditText.class);
    target.iv_selector_score_present = Utils.findRequiredViewAsType(source, R.id.iv_selector_score_present, "field 'iv_selector_score_present'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_selector_score_present, "field 'rl_selector_score_present' and method 'click'");
    target.rl_selector_score_present = Utils.castView(view, R.id.rl_selector_score_present, "field 'rl_selector_score_present'", RelativeLayout.class);
    rlSelectorScorePresentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.et_min_balance_present = Utils.findRequiredViewAsType(source, R.id.et_min_balance_present, "field 'et_min_balance_present'", EditText.class);
    target.et_max_balance_present = Utils.findRequiredViewAsType(source, R.id.et_max_balance_present, "field 'et_max_balance_present'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_selector_times_present, "field 'rl_selector_times_present' and method 'click'");
    target.rl_selector_times_present = Utils.castView(view, R.id.rl_selector_times_present, "field 'rl_selector_times_present'", RelativeLayout.class);
    rlSelectorTimesPresentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.iv_selector_times_present = Utils.findRequiredViewAsType(source, R.id.iv_selector_times_present, "field 'iv_selector_times_present'", ImageView.class);
    target.et_min_times_present = Utils.findRequiredViewAsType(source, R.id.et_min_times_present, "field 'et_min_times_present'", EditText.class);
    target.et_max_times_present = Utils.findRequiredViewAsType(source, R.id.et_max_times_present, "field 'et_max_times_present'", EditText.class);
    // The three drawer labels follow the selector-row pattern: a field on the activity plus a
    // debounced forward to click.
    view = Utils.findRequiredView(source, R.id.tv_sex_drawer, "field 'tv_sex_drawer' and method 'click'");
    target.tv_sex_drawer = Utils.castView(view, R.id.tv_sex_drawer, "field 'tv_sex_drawer'", TextView.class);
    tvSexDrawerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_old_drawer, "field 'tv_old_drawer' and method 'click'");
    target.tv_old_drawer = Utils.castView(view, R.id.tv_old_drawer, "field 'tv_old_drawer'", TextView.class);
    tvOldDrawerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_income_drawer, "field 'tv_income_drawer' and method 'click'");
    target.tv_income_drawer = Utils.castView(view, R.id.tv_income_drawer, "field 'tv_income_drawer'", TextView.class);
    tvIncomeDrawerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tv_reset is looked up only for its click, so the description names just the method and the
    // activity gets no field for it; the two VIP time rows below work the same way.
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'click'");
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip_create_time, "method 'click'");
    rlVipCreateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip_trade_time, "method 'click'");
    rlVipTradeTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientManagerActivity target = this.target;
    // A repeated call finds target already null and throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor set on the activity, so the activity no longer
    // references the layout's widgets; tv_reset and the VIP time rows have no activity field and
    // are not listed.
    target.iv_back = null;
    target.iv_add = null;
    target.tv_title = null;
    target.iv_search = null;
    target.iv_selector = null;
    target.tv_client_num = null;
    target.tv_add_client = null;
    target.tv_go_shop = null;
    target.ll_money = null;
    target.ll_score = null;
    target.ll_balacnce = null;
    target.ll_times = null;
    target.ll_present_score = null;
    target.ll_present_times = null;
    target.tv_vip_create_drawer = null;
    target.tv_trade_time_drawer = null;
    target.tv_vip_trade_time = null;
    target.tv_vip_create_time = null;
    target.rl_selector_money = null;
    target.iv_selector_money = null;
    target.rl_selector_times = null;
    target.iv_selector_times = null;
    target.iv_selector_balance = null;
    target.rl_selector_balance = null;
    target.et_min_balance = null;
    target.et_max_balance = null;
    target.rl_selector_score = null;
    target.iv_selector_score = null;
    target.et_min_score = null;
    target.et_max_score = null;
    target.iv_selector_score_present = null;
    target.rl_selector_score_present = null;
    target.et_min_balance_present = null;
    target.et_max_balance_present = null;
    target.rl_selector_times_present = null;
    target.iv_selector_times_present = null;
    target.et_min_times_present = null;
    target.et_max_times_present = null;
    target.tv_sex_drawer = null;
    target.tv_old_drawer = null;
    target.tv_income_drawer = null;

    // Each listener is detached before its reference is dropped, which stops taps on views that
    // outlive the binding from reaching target.click; every one of these fields is dereferenced
    // without a null check, so the constructor must have completed.
    rlSelectorMoneyView.setOnClickListener(null);
    rlSelectorMoneyView = null;
    rlSelectorTimesView.setOnClickListener(null);
    rlSelectorTimesView = null;
    rlSelectorBalanceView.setOnClickListener(null);
    rlSelectorBalanceView = null;
    rlSelectorScoreView.setOnClickListener(null);
    rlSelectorScoreView = null;
    rlSelectorScorePresentView.setOnClickListener(null);
    rlSelectorScorePresentView = null;
    rlSelectorTimesPresentView.setOnClickListener(null);
    rlSelectorTimesPresentView = null;
    tvSexDrawerView.setOnClickListener(null);
    tvSexDrawerView = null;
    tvOldDrawerView.setOnClickListener(null);
    tvOldDrawerView = null;
    tvIncomeDrawerView.setOnClickListener(null);
    tvIncomeDrawerView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    rlVipCreateTimeView.setOnClickListener(null);
    rlVipCreateTimeView = null;
    rlVipTradeTimeView.setOnClickListener(null);
    rlVipTradeTimeView = null;
  }
}
