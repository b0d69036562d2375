/*
 * Looks up seven views of AllianceExpendDetailActivity in a view tree, stores them in that
 * activity's fields, and sets them back to null on unbind. The one-argument constructor searches
 * the window's decor view, so the activity's layout must already be set when it runs.
 * findRequiredViewAsType throws if an id is absent or the view has another class.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

public class AllianceExpendDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only from construction until unbind. Null afterwards marks this binding as released.
   */
  private AllianceExpendDetailActivity target;

  @UiThread
  public AllianceExpendDetailActivity_ViewBinding(AllianceExpendDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllianceExpendDetailActivity_ViewBinding(AllianceExpendDetailActivity target, View source) {
    this.target = target;

    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", HeadLayout.class);
    target.tv_close_shop = Utils.findRequiredViewAsType(source, R.id.tv_close_shop, "field 'tv_close_shop'", TextView.class);
    target.tv_pay_order = Utils.findRequiredViewAsType(source, R.id.tv_pay_order, "field 'tv_pay_order'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.tv_order_money = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tv_order_money'", TextView.class);
    target.tv_deduction = Utils.findRequiredViewAsType(source, R.id.tv_deduction, "field 'tv_deduction'", TextView.class);
    // The layout id is recycleview while the field is recyclerView, so each spelling must stay
    // matched to its own side.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllianceExpendDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;
    target.tv_close_shop = null;
    target.tv_pay_order = null;
    target.tv_pay_time = null;
    target.tv_order_money = null;
    target.tv_deduction = null;
    target.recyclerView = null;
  }
}
