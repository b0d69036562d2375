/*
 * Binds the views of the order detail layout to the fields of an OrderDetailActivity and clears
 * them again on unbind. Each view is looked up by id under a root view and cast to the field's
 * type, and the lookup throws if the view is missing or has another type. The one-argument
 * constructor uses the activity's window as that root. The binding holds its target until unbind,
 * which may run only once.
 */
package com.lorneria.businesscircle.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; set to null by unbind, which is how a second
   * call is detected.
   */
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The window's decor view is the top of the activity's view tree, so every view set by
    // setContentView can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headLayout'", HeadLayout.class);
    target.headview = Utils.findRequiredViewAsType(source, R.id.headview, "field 'headview'", HeadImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    // The field tv_status is filled from the view with id tv_pay_status; the field name and id
    // differ.
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tv_status'", TextView.class);
    target.tv_pay_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_pay_beizhu, "field 'tv_pay_beizhu'", TextView.class);
    target.tv_pay_method = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tv_pay_method'", TextView.class);
    target.tv_pay_ward = Utils.findRequiredViewAsType(source, R.id.tv_pay_ward, "field 'tv_pay_ward'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.tv_pay_order = Utils.findRequiredViewAsType(source, R.id.tv_pay_order, "field 'tv_pay_order'", TextView.class);
    target.tv_record = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tv_record'", TextView.class);
    target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    target.tv_tousu = Utils.findRequiredViewAsType(source, R.id.tv_tousu, "field 'tv_tousu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a later unbind fails at the check
    // above instead of clearing them again.
    this.target = null;

    target.headLayout = null;
    target.headview = null;
    target.tv_name = null;
    target.tv_money = null;
    target.tv_status = null;
    target.tv_pay_beizhu = null;
    target.tv_pay_method = null;
    target.tv_pay_ward = null;
    target.tv_pay_time = null;
    target.tv_pay_order = null;
    target.tv_record = null;
    target.tv_contact = null;
    target.tv_tousu = null;
  }
}
