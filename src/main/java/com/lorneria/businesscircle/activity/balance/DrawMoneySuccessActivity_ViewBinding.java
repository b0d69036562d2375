/*
 * Looks up the header of DrawMoneySuccessActivity in the given root, or in the window's decor view
 * for the one-argument constructor, and clears it again on unbind.
 */
package com.lorneria.businesscircle.activity.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

/**
 * Binds only the header of DrawMoneySuccessActivity.
 */
public class DrawMoneySuccessActivity_ViewBinding implements Unbinder {
  private DrawMoneySuccessActivity target;

  @UiThread
  public DrawMoneySuccessActivity_ViewBinding(DrawMoneySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawMoneySuccessActivity_ViewBinding(DrawMoneySuccessActivity target, View source) {
    this.target = target;

    // Throws at bind time if R.id.head is missing or is not a HeadLayout.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head, "field 'headLayout'", HeadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawMoneySuccessActivity target = this.target;
    // Clearing target before the field makes any later unbind call throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;
  }
}
