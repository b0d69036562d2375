/*
 * Binds the header of a ShopAllianceActivity to its headLayout field by view id and clears that
 * field on unbind.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

public class ShopAllianceActivity_ViewBinding implements Unbinder {
  private ShopAllianceActivity target;

  @UiThread
  public ShopAllianceActivity_ViewBinding(ShopAllianceActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopAllianceActivity_ViewBinding(ShopAllianceActivity target, View source) {
    this.target = target;

    // Throws with the field name if headView is missing or is not a HeadLayout.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headView, "field 'headLayout'", HeadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAllianceActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;
  }
}
