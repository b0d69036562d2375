/*
 * Assigns SelfShopBalanceActivity's header field from the source view and clears it on unbind.
 * There are no click bindings, so there are no listeners to remove.
 */
package com.lorneria.businesscircle.activity.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

public class SelfShopBalanceActivity_ViewBinding implements Unbinder {
  private SelfShopBalanceActivity target;

  @UiThread
  public SelfShopBalanceActivity_ViewBinding(SelfShopBalanceActivity target) {
    // The decor view serves as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfShopBalanceActivity_ViewBinding(SelfShopBalanceActivity target, View source) {
    this.target = target;

    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", HeadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfShopBalanceActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing the binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;
  }
}
