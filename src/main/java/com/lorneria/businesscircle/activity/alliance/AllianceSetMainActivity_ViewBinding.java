/*
 * Binds AllianceSetMainActivity's only annotated field, headLayout, found by R.id.head_layout
 * under the activity's decor view or a given root. unbind clears it again, and a second unbind
 * call throws IllegalStateException because target was already set to null.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

public class AllianceSetMainActivity_ViewBinding implements Unbinder {
  private AllianceSetMainActivity target;

  @UiThread
  public AllianceSetMainActivity_ViewBinding(AllianceSetMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllianceSetMainActivity_ViewBinding(AllianceSetMainActivity target, View source) {
    this.target = target;

    // The lookup throws if head_layout is missing or is not a HeadLayout, so the activity's layout
    // must contain one.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", HeadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllianceSetMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;
  }
}
