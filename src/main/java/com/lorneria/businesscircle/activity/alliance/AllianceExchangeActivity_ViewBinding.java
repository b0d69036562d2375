/*
 * Binds the head layout of AllianceExchangeActivity by id and clears it on unbind; the rest of
 * that screen is found with findViewById.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

public class AllianceExchangeActivity_ViewBinding implements Unbinder {
  private AllianceExchangeActivity target;

  @UiThread
  public AllianceExchangeActivity_ViewBinding(AllianceExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllianceExchangeActivity_ViewBinding(AllianceExchangeActivity target, View source) {
    this.target = target;

    // Fails at bind time if head_layout is absent or is not a HeadLayout.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", HeadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllianceExchangeActivity target = this.target;
    // A second unbind throws, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;
  }
}
