/*
 * Connects FoodOrderDetailActivity's view fields to the views in its layout and later releases
 * them. Construction looks up each view by resource id under a root view and stores it straight
 * into the activity's field, and unbind() clears the same fields in the same order. The activity's
 * content view must be in place before construction. unbind() may run once per binding, and the
 * target reference is the only state kept between the two calls.
 */
package com.lorneria.businesscircle.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.BorderTextView;
import com.lorneria.businesscircle.view.HeadLayout;

public class FoodOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); while it is non-null, the activity's view
   * fields point at live views, and a null value marks a binding that has already been released.
   */
  private FoodOrderDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; the activity must have called setContentView first or the required lookups throw.
   */
  @UiThread
  public FoodOrderDetailActivity_ViewBinding(FoodOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets a caller bind against any root view, for example an inflated layout, instead of the
   * window.
   */
  @UiThread
  public FoodOrderDetailActivity_ViewBinding(FoodOrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted field description in its message,
    // if the id is absent under source or the view is not of the requested class, so a layout
    // change that drops or retypes any of these views fails here at bind time rather than later at
    // first use.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", HeadLayout.class);
    target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
    target.tv_order_name = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tv_order_name'", TextView.class);
    // The field tv_id_time is filled from the view with id tv_order_time, so the field name and
    // the layout id differ here.
    target.tv_id_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_id_time'", TextView.class);
    target.tv_order_type = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_order_type'", TextView.class);
    target.tv_food_type = Utils.findRequiredViewAsType(source, R.id.tv_food_type, "field 'tv_food_type'", TextView.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.tv_order_table = Utils.findRequiredViewAsType(source, R.id.tv_order_table, "field 'tv_order_table'", TextView.class);
    target.tv_eater_num = Utils.findRequiredViewAsType(source, R.id.tv_eater_num, "field 'tv_eater_num'", TextView.class);
    // The field getTv_order_remark takes the view whose id is tv_order_remark.
    target.getTv_order_remark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'getTv_order_remark'", TextView.class);
    target.tv_order_money = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tv_order_money'", TextView.class);
    target.tv_order_shouldmoney = Utils.findRequiredViewAsType(source, R.id.tv_order_shouldmoney, "field 'tv_order_shouldmoney'", TextView.class);
    target.tv_realmoney = Utils.findRequiredViewAsType(source, R.id.tv_realmoney, "field 'tv_realmoney'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.tv_alliance_grade = Utils.findRequiredViewAsType(source, R.id.tv_alliance_grade, "field 'tv_alliance_grade'", TextView.class);
    // rv_grade, and rv_food_list and rv_log below, are bound as RecyclerView only; no adapter or
    // layout manager is attached here, so the activity must set those itself.
    target.rv_grade = Utils.findRequiredViewAsType(source, R.id.rv_grade, "field 'rv_grade'", RecyclerView.class);
    target.tv_shop_score = Utils.findRequiredViewAsType(source, R.id.tv_shop_score, "field 'tv_shop_score'", TextView.class);
    target.tv_change_money = Utils.findRequiredViewAsType(source, R.id.tv_change_money, "field 'tv_change_money'", TextView.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.tv_clear_zero = Utils.findRequiredViewAsType(source, R.id.tv_clear_zero, "field 'tv_clear_zero'", TextView.class);
    target.rv_food_list = Utils.findRequiredViewAsType(source, R.id.rv_food_list, "field 'rv_food_list'", RecyclerView.class);
    target.rv_log = Utils.findRequiredViewAsType(source, R.id.rv_log, "field 'rv_log'", RecyclerView.class);
    target.ll_food = Utils.findRequiredViewAsType(source, R.id.ll_food, "field 'll_food'", LinearLayout.class);
    target.ll_log = Utils.findRequiredViewAsType(source, R.id.ll_log, "field 'll_log'", LinearLayout.class);
    // Container rows are bound separately from the text views inside them; each RelativeLayout or
    // LinearLayout requested here must match the element's actual class in the layout, or the
    // typed lookup throws.
    target.rl_order_name = Utils.findRequiredViewAsType(source, R.id.rl_order_name, "field 'rl_order_name'", RelativeLayout.class);
    target.rl_order_time = Utils.findRequiredViewAsType(source, R.id.rl_order_time, "field 'rl_order_time'", RelativeLayout.class);
    target.rl_order_type = Utils.findRequiredViewAsType(source, R.id.rl_order_type, "field 'rl_order_type'", RelativeLayout.class);
    target.rl_food_type = Utils.findRequiredViewAsType(source, R.id.rl_food_type, "field 'rl_food_type'", RelativeLayout.class);
    target.rl_order_status = Utils.findRequiredViewAsType(source, R.id.rl_order_status, "field 'rl_order_status'", RelativeLayout.class);
    target.rl_order_table = Utils.findRequiredViewAsType(source, R.id.rl_order_table, "field 'rl_order_table'", RelativeLayout.class);
    target.rl_eater_num = Utils.findRequiredViewAsType(source, R.id.rl_eater_num, "field 'rl_eater_num'", RelativeLayout.class);
    target.rl_order_remark = Utils.findRequiredViewAsType(source, R.id.rl_order_remark, "field 'rl_order_remark'", RelativeLayout.class);
    target.rl_order_money = Utils.findRequiredViewAsType(source, R.id.rl_order_money, "field 'rl_order_money'", RelativeLayout.class);
    target.rl_order_shouldmoney = Utils.findRequiredViewAsType(source, R.id.rl_order_shouldmoney, "field 'rl_order_shouldmoney'", RelativeLayout.class);
    target.rl_real_money = Utils.findRequiredViewAsType(source, R.id.rl_real_money, "field 'rl_real_money'", RelativeLayout.class);
    target.rl_pay_type = Utils.findRequiredViewAsType(source, R.id.rl_pay_type, "field 'rl_pay_type'", RelativeLayout.class);
    target.rl_alliance_grade = Utils.findRequiredViewAsType(source, R.id.rl_alliance_grade, "field 'rl_alliance_grade'", RelativeLayout.class);
    target.rl_shop_score = Utils.findRequiredViewAsType(source, R.id.rl_shop_score, "field 'rl_shop_score'", RelativeLayout.class);
    target.rl_change_money = Utils.findRequiredViewAsType(source, R.id.rl_change_money, "field 'rl_change_money'", RelativeLayout.class);
    target.rl_discount = Utils.findRequiredViewAsType(source, R.id.rl_discount, "field 'rl_discount'", RelativeLayout.class);
    target.rl_clear_zero = Utils.findRequiredViewAsType(source, R.id.rl_clear_zero, "field 'rl_clear_zero'", RelativeLayout.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.tv_sao_remark = Utils.findRequiredViewAsType(source, R.id.tv_sao_remark, "field 'tv_sao_remark'", TextView.class);
    target.rl_sao_remark = Utils.findRequiredViewAsType(source, R.id.rl_sao_remark, "field 'rl_sao_remark'", RelativeLayout.class);
    target.rl_employee = Utils.findRequiredViewAsType(source, R.id.rl_employee, "field 'rl_employee'", RelativeLayout.class);
    target.tv_employee = Utils.findRequiredViewAsType(source, R.id.tv_employee, "field 'tv_employee'", TextView.class);
    // tv_cancel is requested as BorderTextView, a custom view class, so the layout's tv_cancel
    // element must be that class or a subclass of it.
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", BorderTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodOrderDetailActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target field is cleared before the views, so this binding also drops its own reference
    // to the activity.
    this.target = null;

    // Every field assigned in the constructor is set back to null here, letting the views be
    // collected while the activity object lives on; after this, any use of these fields in the
    // activity sees null.
    target.headLayout = null;
    target.tv_order_id = null;
    target.tv_order_name = null;
    target.tv_id_time = null;
    target.tv_order_type = null;
    target.tv_food_type = null;
    target.tv_order_status = null;
    target.tv_order_table = null;
    target.tv_eater_num = null;
    target.getTv_order_remark = null;
    target.tv_order_money = null;
    target.tv_order_shouldmoney = null;
    target.tv_realmoney = null;
    target.tv_pay_type = null;
    target.tv_alliance_grade = null;
    target.rv_grade = null;
    target.tv_shop_score = null;
    target.tv_change_money = null;
    target.tv_discount = null;
    target.tv_clear_zero = null;
    target.rv_food_list = null;
    target.rv_log = null;
    target.ll_food = null;
    target.ll_log = null;
    target.rl_order_name = null;
    target.rl_order_time = null;
    target.rl_order_type = null;
    target.rl_food_type = null;
    target.rl_order_status = null;
    target.rl_order_table = null;
    target.rl_eater_num = null;
    target.rl_order_remark = null;
    target.rl_order_money = null;
    target.rl_order_shouldmoney = null;
    target.rl_real_money = null;
    target.rl_pay_type = null;
    target.rl_alliance_grade = null;
    target.rl_shop_score = null;
    target.rl_change_money = null;
    target.rl_discount = null;
    target.rl_clear_zero = null;
    target.ll_top = null;
    target.tv_sao_remark = null;
    target.rl_sao_remark = null;
    target.rl_employee = null;
    target.tv_employee = null;
    target.tv_cancel = null;
  }
}
