/*
 * Fills GradeDetailActivity's twenty-two @BindView fields from its layout and clears them again in
 * unbind. The screen has no click bindings, so unbind only nulls fields and resets target. Each
 * lookup throws when its id is missing or the view's type differs from the field type, so a layout
 * change that drops or retypes a view fails while the screen is being created, before initialize
 * runs.
 */
package com.lorneria.businesscircle.activity.alliance;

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

public class GradeDetailActivity_ViewBinding implements Unbinder {
  private GradeDetailActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * constructor runs.
   */
  @UiThread
  public GradeDetailActivity_ViewBinding(GradeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds the fields one by one in this order; the first missing view stops the remaining bindings
   * with an exception.
   */
  @UiThread
  public GradeDetailActivity_ViewBinding(GradeDetailActivity target, View source) {
    this.target = target;

    target.headLayout = Utils.findRequiredViewAsType(source, R.id.box, "field 'headLayout'", HeadLayout.class);
    target.rl_user_info = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'rl_user_info'", RelativeLayout.class);
    // Field names need not match the ids: headImageView is bound to R.id.icon, and tv_wechat_pay
    // (below) to R.id.tv_wx_pay.
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'headImageView'", HeadImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.shop_logo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'shop_logo'", HeadImageView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_order_code = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tv_order_code'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.tv_employee_name = Utils.findRequiredViewAsType(source, R.id.tv_employee_name, "field 'tv_employee_name'", TextView.class);
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    target.tv_favorable = Utils.findRequiredViewAsType(source, R.id.tv_favorable, "field 'tv_favorable'", TextView.class);
    target.tv_grade_expense = Utils.findRequiredViewAsType(source, R.id.tv_grade_expense, "field 'tv_grade_expense'", TextView.class);
    target.tv_wechat_pay = Utils.findRequiredViewAsType(source, R.id.tv_wx_pay, "field 'tv_wechat_pay'", TextView.class);
    target.tv_reality_pay = Utils.findRequiredViewAsType(source, R.id.tv_reality_pay, "field 'tv_reality_pay'", TextView.class);
    target.tv_get_grade = Utils.findRequiredViewAsType(source, R.id.tv_get_grade, "field 'tv_get_grade'", TextView.class);
    target.tv_use_already = Utils.findRequiredViewAsType(source, R.id.tv_use_already, "field 'tv_use_already'", TextView.class);
    target.tv_grade_balance = Utils.findRequiredViewAsType(source, R.id.tv_grade_balance, "field 'tv_grade_balance'", TextView.class);
    target.tv_shop_use_price = Utils.findRequiredViewAsType(source, R.id.tv_shop_use_price, "field 'tv_shop_use_price'", TextView.class);
    target.tv_use_date = Utils.findRequiredViewAsType(source, R.id.tv_use_date, "field 'tv_use_date'", TextView.class);
    target.tv_alliance_use_price = Utils.findRequiredViewAsType(source, R.id.tv_alliance_use_price, "field 'tv_alliance_use_price'", TextView.class);
    target.tv_alliance_use_date = Utils.findRequiredViewAsType(source, R.id.tv_alliance_use_date, "field 'tv_alliance_use_date'", TextView.class);
    target.tv_app_use_price = Utils.findRequiredViewAsType(source, R.id.tv_app_use_price, "field 'tv_app_use_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any further unbind call fail at the check above.
    this.target = null;

    target.headLayout = null;
    target.rl_user_info = null;
    target.headImageView = null;
    target.tv_name = null;
    target.shop_logo = null;
    target.tv_shop_name = null;
    target.tv_order_code = null;
    target.tv_pay_time = null;
    target.tv_employee_name = null;
    target.tv_pay_money = null;
    target.tv_favorable = null;
    target.tv_grade_expense = null;
    target.tv_wechat_pay = null;
    target.tv_reality_pay = null;
    target.tv_get_grade = null;
    target.tv_use_already = null;
    target.tv_grade_balance = null;
    target.tv_shop_use_price = null;
    target.tv_use_date = null;
    target.tv_alliance_use_price = null;
    target.tv_alliance_use_date = null;
    target.tv_app_use_price = null;
  }
}
