/*
 * Assigns ReChargeDetailActivity's back image and two title TextViews from views found by id under
 * the given root, and nulls them in unbind. A lookup throws if a view is missing or of the wrong
 * type. The one-argument constructor searches from the window's decor view.
 */
package com.lorneria.businesscircle.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;

public class ReChargeDetailActivity_ViewBinding implements Unbinder {
  private ReChargeDetailActivity target;

  @UiThread
  public ReChargeDetailActivity_ViewBinding(ReChargeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReChargeDetailActivity_ViewBinding(ReChargeDetailActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_recharge_detail = Utils.findRequiredViewAsType(source, R.id.tv_encharge_detail, "field 'tv_recharge_detail'", TextView.class);
    target.tv_unloading_detail = Utils.findRequiredViewAsType(source, R.id.tv_unloading_detail, "field 'tv_unloading_detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReChargeDetailActivity target = this.target;
    // target is nulled on the first unbind, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_recharge_detail = null;
    target.tv_unloading_detail = null;
  }
}
