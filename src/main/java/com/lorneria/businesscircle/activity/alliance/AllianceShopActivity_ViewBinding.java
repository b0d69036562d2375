/*
 * Binds AllianceShopActivity's headLayout to R.id.head_layout under the decor view or a supplied
 * root. unbind nulls it, and a repeated unbind throws because the stored target is already null.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

public class AllianceShopActivity_ViewBinding implements Unbinder {
  private AllianceShopActivity target;

  @UiThread
  public AllianceShopActivity_ViewBinding(AllianceShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllianceShopActivity_ViewBinding(AllianceShopActivity target, View source) {
    this.target = target;

    // This throws when the layout lacks a HeadLayout with this id, before initialize can use the
    // header.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", HeadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllianceShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;
  }
}
