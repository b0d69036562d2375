/*
 * Binds BillDetailActivity's eleven annotated fields to their views under the activity's decor
 * view or a given root, checking each view's class on lookup, and releases them in unbind. Any
 * change to an annotation in BillDetailActivity needs the same change to its lookup here and its
 * null line in unbind.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public class BillDetailActivity_ViewBinding implements Unbinder {
  private BillDetailActivity target;

  @UiThread
  public BillDetailActivity_ViewBinding(BillDetailActivity target) {
    // The decor view is used as the root, so the layout must already be set on the activity when
    // this runs, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillDetailActivity_ViewBinding(BillDetailActivity target, View source) {
    this.target = target;

    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", HeadLayout.class);
    // headImageView must be a HeadImageView from the NIM UI kit. A plain ImageView under
    // head_image would fail the class check and throw.
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImageView'", HeadImageView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_user_grade = Utils.findRequiredViewAsType(source, R.id.tv_user_grade, "field 'tv_user_grade'", TextView.class);
    target.tv_expense_money = Utils.findRequiredViewAsType(source, R.id.tv_expense_money, "field 'tv_expense_money'", TextView.class);
    // The field-to-id pairs here must match the @BindView annotations in BillDetailActivity,
    // including those whose field names differ from their ids.
    target.tv_provider = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tv_provider'", TextView.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tv_order'", TextView.class);
    // tv_grade reads the pay_date view, so code writing a payment date goes through this field.
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.pay_date, "field 'tv_grade'", TextView.class);
    target.tv_user_order = Utils.findRequiredViewAsType(source, R.id.tv_employee, "field 'tv_user_order'", TextView.class);
    target.tv_vip_info = Utils.findRequiredViewAsType(source, R.id.tv_vip_info, "field 'tv_vip_info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDetailActivity target = this.target;
    // Clearing target before the fields makes any later unbind throw here, so each binding can be
    // released once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer references any bound view, so any code
    // touching these fields afterward sees null.
    target.headLayout = null;
    target.headImageView = null;
    target.tv_shop_name = null;
    target.tv_price = null;
    target.tv_user_grade = null;
    target.tv_expense_money = null;
    target.tv_provider = null;
    target.tv_order = null;
    target.tv_grade = null;
    target.tv_user_order = null;
    target.tv_vip_info = null;
  }
}
