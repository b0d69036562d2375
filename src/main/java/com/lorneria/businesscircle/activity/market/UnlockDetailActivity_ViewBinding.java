/*
 * Binds the 25 views of UnlockDetailActivity's layout into its fields and clears them again in
 * unbind. The constructor looks up each id under the source view and throws if one is absent or
 * not of the declared class, so the layout must contain all 25 ids. No click listeners are set
 * here, so unbind only nulls the fields, and calling it a second time throws.
 */
package com.lorneria.businesscircle.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public class UnlockDetailActivity_ViewBinding implements Unbinder {
  private UnlockDetailActivity target;

  @UiThread
  public UnlockDetailActivity_ViewBinding(UnlockDetailActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnlockDetailActivity_ViewBinding(UnlockDetailActivity target, View source) {
    // Kept so that unbind can clear the same activity's fields and detect a repeated call.
    this.target = target;

    // Each lookup is independent, so the order of these lines does not affect the result.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", HeadLayout.class);
    target.rl_user_info = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'rl_user_info'", RelativeLayout.class);
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.headImageView, "field 'headImageView'", HeadImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // shop_logo must be a HeadImageView in the layout; a plain image view there makes this cast
    // throw.
    target.shop_logo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'shop_logo'", HeadImageView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    // The field and id names differ on this line and several below: tv_pay_close_order reads
    // tv_pay_time, tv_order_num reads tv_favorable, tv_wechat_pay reads tv_wx_pay, and
    // tv_score_effective reads tv_use_already.
    target.tv_pay_shop = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tv_pay_shop'", TextView.class);
    target.tv_pay_close_order = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_close_order'", TextView.class);
    target.tv_employee_name = Utils.findRequiredViewAsType(source, R.id.tv_employee_name, "field 'tv_employee_name'", TextView.class);
    target.tv_score_publish = Utils.findRequiredViewAsType(source, R.id.tv_score_publish, "field 'tv_score_publish'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_favorable, "field 'tv_order_num'", TextView.class);
    target.tv_grade_expense = Utils.findRequiredViewAsType(source, R.id.tv_grade_expense, "field 'tv_grade_expense'", TextView.class);
    target.tv_wechat_pay = Utils.findRequiredViewAsType(source, R.id.tv_wx_pay, "field 'tv_wechat_pay'", TextView.class);
    target.tv_reality_pay = Utils.findRequiredViewAsType(source, R.id.tv_reality_pay, "field 'tv_reality_pay'", TextView.class);
    target.tv_get_grade = Utils.findRequiredViewAsType(source, R.id.tv_get_grade, "field 'tv_get_grade'", TextView.class);
    target.tv_score_effective = Utils.findRequiredViewAsType(source, R.id.tv_use_already, "field 'tv_score_effective'", TextView.class);
    target.tv_grade_balance = Utils.findRequiredViewAsType(source, R.id.tv_grade_balance, "field 'tv_grade_balance'", TextView.class);
    target.tv_shop_use_price = Utils.findRequiredViewAsType(source, R.id.tv_shop_use_price, "field 'tv_shop_use_price'", TextView.class);
    // The date fields follow the same pattern: tv_shop_out_date reads tv_use_date,
    // tv_alliance_out_date reads tv_alliance_use_date, and tv_app_out_date reads tv_app_use_date.
    target.tv_shop_out_date = Utils.findRequiredViewAsType(source, R.id.tv_use_date, "field 'tv_shop_out_date'", TextView.class);
    target.tv_alliance_use_price = Utils.findRequiredViewAsType(source, R.id.tv_alliance_use_price, "field 'tv_alliance_use_price'", TextView.class);
    target.tv_alliance_out_date = Utils.findRequiredViewAsType(source, R.id.tv_alliance_use_date, "field 'tv_alliance_out_date'", TextView.class);
    target.tv_app_use_price = Utils.findRequiredViewAsType(source, R.id.tv_app_use_price, "field 'tv_app_use_price'", TextView.class);
    target.tv_app_out_date = Utils.findRequiredViewAsType(source, R.id.tv_app_use_date, "field 'tv_app_out_date'", TextView.class);
    target.tv_alliance_out_status = Utils.findRequiredViewAsType(source, R.id.tv_alliance_out_status, "field 'tv_alliance_out_status'", TextView.class);
    target.tv_app_out_status = Utils.findRequiredViewAsType(source, R.id.tv_app_out_status, "field 'tv_app_out_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnlockDetailActivity target = this.target;
    // Fails on a second call, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call stops at the check above and does
    // not reach the fields.
    this.target = null;

    // Releases every bound view, so the activity stops referencing its old view hierarchy; the
    // fields are null again afterwards, just as they were before binding.
    target.headLayout = null;
    target.rl_user_info = null;
    target.headImageView = null;
    target.tv_name = null;
    target.shop_logo = null;
    target.tv_shop_name = null;
    target.tv_pay_shop = null;
    target.tv_pay_close_order = null;
    target.tv_employee_name = null;
    target.tv_score_publish = null;
    target.tv_order_num = null;
    target.tv_grade_expense = null;
    target.tv_wechat_pay = null;
    target.tv_reality_pay = null;
    target.tv_get_grade = null;
    target.tv_score_effective = null;
    target.tv_grade_balance = null;
    target.tv_shop_use_price = null;
    target.tv_shop_out_date = null;
    target.tv_alliance_use_price = null;
    target.tv_alliance_out_date = null;
    target.tv_app_use_price = null;
    target.tv_app_out_date = null;
    target.tv_alliance_out_status = null;
    target.tv_app_out_status = null;
  }
}
