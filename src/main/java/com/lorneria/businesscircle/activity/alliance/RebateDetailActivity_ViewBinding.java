/*
 * Binds the header and nine TextViews of a RebateDetailActivity to its fields by view id, and
 * clears all ten fields on unbind. The binding holds the activity until unbind, which may run only
 * once.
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

public class RebateDetailActivity_ViewBinding implements Unbinder {
  private RebateDetailActivity target;

  @UiThread
  public RebateDetailActivity_ViewBinding(RebateDetailActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RebateDetailActivity_ViewBinding(RebateDetailActivity target, View source) {
    // The target is kept only so that unbind can reach its fields later.
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, and the quoted field
    // name appears in that error. A layout missing any of these ids therefore fails here, not when
    // the field is first used.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headView, "field 'headLayout'", HeadLayout.class);
    target.tv_shop_pay_order = Utils.findRequiredViewAsType(source, R.id.tv_shop_pay_order, "field 'tv_shop_pay_order'", TextView.class);
    target.tv_shop_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_shop_pay_money, "field 'tv_shop_pay_money'", TextView.class);
    target.tv_shop_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_shop_pay_time, "field 'tv_shop_pay_time'", TextView.class);
    target.tv_all_rebate = Utils.findRequiredViewAsType(source, R.id.tv_all_rebate, "field 'tv_all_rebate'", TextView.class);
    target.tv_close_shop = Utils.findRequiredViewAsType(source, R.id.tv_close_shop, "field 'tv_close_shop'", TextView.class);
    target.tv_pay_order = Utils.findRequiredViewAsType(source, R.id.tv_pay_order, "field 'tv_pay_order'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.tv_order_money = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tv_order_money'", TextView.class);
    target.tv_deduction = Utils.findRequiredViewAsType(source, R.id.tv_deduction, "field 'tv_deduction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RebateDetailActivity target = this.target;
    // A second call throws, because the target is cleared on the line below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.headLayout = null;
    target.tv_shop_pay_order = null;
    target.tv_shop_pay_money = null;
    target.tv_shop_pay_time = null;
    target.tv_all_rebate = null;
    target.tv_close_shop = null;
    target.tv_pay_order = null;
    target.tv_pay_time = null;
    target.tv_order_money = null;
    target.tv_deduction = null;
  }
}
