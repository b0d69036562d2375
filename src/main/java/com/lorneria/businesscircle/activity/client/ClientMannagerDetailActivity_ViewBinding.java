/*
 * Binds the client detail screen's views into the fields of a ClientMannagerDetailActivity and
 * clears them again. The two-argument constructor looks up each view by id under a source view,
 * checks its type and assigns it to the matching activity field. unbind() then nulls those same
 * fields and detaches the target, so one binding instance can be unbound once. The activity's
 * fields must not be used after unbind(), because they are all null by then.
 */
package com.lorneria.businesscircle.activity.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public class ClientMannagerDetailActivity_ViewBinding implements Unbinder {
  private ClientMannagerDetailActivity target;

  @UiThread
  public ClientMannagerDetailActivity_ViewBinding(ClientMannagerDetailActivity target) {
    // With no explicit root, the whole window's decor view is searched, so this constructor only
    // works after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientMannagerDetailActivity_ViewBinding(ClientMannagerDetailActivity target,
      View source) {
    // The target is kept so unbind() can later reach the same activity and null its fields.
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error message to say which binding failed.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", HeadLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The field name and the layout id differ here: tv_card_id is bound to the view with id
    // tv_codeid.
    target.tv_card_id = Utils.findRequiredViewAsType(source, R.id.tv_codeid, "field 'tv_card_id'", TextView.class);
    // Here tv_pay is bound to the view with id pay_record, which is a different view from
    // tv_pay_record further down.
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.pay_record, "field 'tv_pay'", TextView.class);
    target.ll_pay_record = Utils.findRequiredViewAsType(source, R.id.ll_pay_record, "field 'll_pay_record'", LinearLayout.class);
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.headImageView, "field 'headImageView'", HeadImageView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_tell = Utils.findRequiredViewAsType(source, R.id.tv_tell, "field 'tv_tell'", TextView.class);
    target.tv_pay_sure = Utils.findRequiredViewAsType(source, R.id.tv_pay_sure, "field 'tv_pay_sure'", TextView.class);
    target.appraise_record = Utils.findRequiredViewAsType(source, R.id.appraise_record, "field 'appraise_record'", TextView.class);
    target.service_record = Utils.findRequiredViewAsType(source, R.id.service_record, "field 'service_record'", TextView.class);
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    // Here tv_card_code is bound to the view with id tv_code.
    target.tv_card_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_card_code'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_send_money = Utils.findRequiredViewAsType(source, R.id.tv_send_money, "field 'tv_send_money'", TextView.class);
    target.tv_account_money = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'tv_account_money'", TextView.class);
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    target.tv_pay_record = Utils.findRequiredViewAsType(source, R.id.tv_pay_record, "field 'tv_pay_record'", TextView.class);
    target.tv_pay_allmoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_allmoney, "field 'tv_pay_allmoney'", TextView.class);
    target.tv_grant_money = Utils.findRequiredViewAsType(source, R.id.tv_grant_money, "field 'tv_grant_money'", TextView.class);
    target.tv_past_money = Utils.findRequiredViewAsType(source, R.id.tv_past_money, "field 'tv_past_money'", TextView.class);
    target.tv_recent_time = Utils.findRequiredViewAsType(source, R.id.tv_recent_time, "field 'tv_recent_time'", TextView.class);
    target.tv_regist_time = Utils.findRequiredViewAsType(source, R.id.tv_regist_time, "field 'tv_regist_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientMannagerDetailActivity target = this.target;
    // A second unbind() call finds the target already nulled and fails here rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so even a failure below leaves this
    // binding marked as cleared.
    this.target = null;

    target.headLayout = null;
    target.tv_name = null;
    target.tv_card_id = null;
    target.tv_pay = null;
    target.ll_pay_record = null;
    target.headImageView = null;
    target.iv_sex = null;
    target.tv_tell = null;
    target.tv_pay_sure = null;
    target.appraise_record = null;
    target.service_record = null;
    target.tv_grade = null;
    target.tv_card_code = null;
    target.tv_money = null;
    target.tv_send_money = null;
    target.tv_account_money = null;
    target.tv_pay_money = null;
    target.tv_pay_record = null;
    target.tv_pay_allmoney = null;
    target.tv_grant_money = null;
    target.tv_past_money = null;
    target.tv_recent_time = null;
    target.tv_regist_time = null;
  }
}
