/*
 * Binds the three views of ScoreUnloadingActivity into its fields on construction and clears them
 * in unbind. Each lookup throws if the id is missing from the layout or the view has another type,
 * so a layout mismatch shows up as a crash at bind time.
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

public class ScoreUnloadingActivity_ViewBinding implements Unbinder {
  private ScoreUnloadingActivity target;

  @UiThread
  public ScoreUnloadingActivity_ViewBinding(ScoreUnloadingActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreUnloadingActivity_ViewBinding(ScoreUnloadingActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_recharge_detail = Utils.findRequiredViewAsType(source, R.id.tv_encharge_detail, "field 'tv_recharge_detail'", TextView.class);
    target.tv_unloading_detail = Utils.findRequiredViewAsType(source, R.id.tv_unloading_detail, "field 'tv_unloading_detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreUnloadingActivity target = this.target;
    // A second unbind call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_recharge_detail = null;
    target.tv_unloading_detail = null;
  }
}
