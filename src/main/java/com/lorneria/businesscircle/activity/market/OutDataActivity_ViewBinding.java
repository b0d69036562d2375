/*
 * Assigns OutDataActivity's three view fields from views found by id under the given root view,
 * and sets them back to null in unbind. A lookup throws if the id is missing or the view is of the
 * wrong type. The one-argument constructor uses the activity window's decor view as the root.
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

public class OutDataActivity_ViewBinding implements Unbinder {
  private OutDataActivity target;

  @UiThread
  public OutDataActivity_ViewBinding(OutDataActivity target) {
    // Passing the decor view lets every lookup search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutDataActivity_ViewBinding(OutDataActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_alliance_income = Utils.findRequiredViewAsType(source, R.id.tv_encharge_detail, "field 'tv_alliance_income'", TextView.class);
    target.tv_alliance_expend = Utils.findRequiredViewAsType(source, R.id.tv_unloading_detail, "field 'tv_alliance_expend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutDataActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_alliance_income = null;
    target.tv_alliance_expend = null;
  }
}
