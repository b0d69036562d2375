/*
 * Connects FundDetailActivity's view fields to the views of its layout and clears them on
 * unbind(). The one-argument constructor searches the window's decor view, so the content view
 * must already be set, and each required lookup throws if its id is missing or the view has the
 * wrong class. unbind() may be called once; the target reference is dropped before the fields.
 */
package com.lorneria.businesscircle.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

public class FundDetailActivity_ViewBinding implements Unbinder {
  private FundDetailActivity target;

  @UiThread
  public FundDetailActivity_ViewBinding(FundDetailActivity target) {
    // Binding against the decor view lets every lookup search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundDetailActivity_ViewBinding(FundDetailActivity target, View source) {
    this.target = target;

    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", HeadLayout.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.ll_status = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'll_status'", LinearLayout.class);
    target.ll_pay_shop = Utils.findRequiredViewAsType(source, R.id.ll_pay_shop, "field 'll_pay_shop'", LinearLayout.class);
    target.ll_pay_wechat = Utils.findRequiredViewAsType(source, R.id.ll_pay_wechat, "field 'll_pay_wechat'", LinearLayout.class);
    target.ll_pay_score = Utils.findRequiredViewAsType(source, R.id.ll_pay_score, "field 'll_pay_score'", LinearLayout.class);
    target.ll_pay_date = Utils.findRequiredViewAsType(source, R.id.ll_pay_date, "field 'll_pay_date'", LinearLayout.class);
    target.ll_order_num = Utils.findRequiredViewAsType(source, R.id.ll_order_num, "field 'll_order_num'", LinearLayout.class);
    target.ll_employee = Utils.findRequiredViewAsType(source, R.id.ll_employee, "field 'll_employee'", LinearLayout.class);
    target.ll_vip_info = Utils.findRequiredViewAsType(source, R.id.ll_vip_info, "field 'll_vip_info'", LinearLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_pay_shop = Utils.findRequiredViewAsType(source, R.id.tv_pay_shop, "field 'tv_pay_shop'", TextView.class);
    // tv_pay_wechat, tv_pay_score and tv_pay_date come from ids pay_wechat, pay_score and
    // pay_date, and tv_info below from vip_info, so these field names differ from their layout
    // ids; they match the ids in the activity's @BindView tags.
    target.tv_pay_wechat = Utils.findRequiredViewAsType(source, R.id.pay_wechat, "field 'tv_pay_wechat'", TextView.class);
    target.tv_pay_score = Utils.findRequiredViewAsType(source, R.id.pay_score, "field 'tv_pay_score'", TextView.class);
    target.tv_pay_date = Utils.findRequiredViewAsType(source, R.id.pay_date, "field 'tv_pay_date'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_employee = Utils.findRequiredViewAsType(source, R.id.tv_employee, "field 'tv_employee'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.vip_info, "field 'tv_info'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundDetailActivity target = this.target;
    // A null target means unbind() already ran, so a repeat call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each of the nineteen fields bound in the constructor, so after unbinding all of the
    // activity's view fields are null.
    target.headLayout = null;
    target.tv_money = null;
    target.ll_status = null;
    target.ll_pay_shop = null;
    target.ll_pay_wechat = null;
    target.ll_pay_score = null;
    target.ll_pay_date = null;
    target.ll_order_num = null;
    target.ll_employee = null;
    target.ll_vip_info = null;
    target.tv_status = null;
    target.tv_pay_shop = null;
    target.tv_pay_wechat = null;
    target.tv_pay_score = null;
    target.tv_pay_date = null;
    target.tv_order_num = null;
    target.tv_employee = null;
    target.tv_info = null;
    target.tv_pay_type = null;
  }
}
