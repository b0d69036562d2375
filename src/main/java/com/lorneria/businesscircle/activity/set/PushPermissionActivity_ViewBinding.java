/*
 * Binds PushPermissionActivity's header and power button to its fields, and wires the power button
 * and the permission view to setPower and setPermission. The permission view gets a listener but
 * no field on the activity, so it is kept here only for unbinding. The decor-view lookup needs the
 * layout in place at construction. unbind runs once and throws if called again.
 */
package com.lorneria.businesscircle.activity.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.BorderTextView;
import com.lorneria.businesscircle.view.HeadLayout;

public class PushPermissionActivity_ViewBinding implements Unbinder {
  private PushPermissionActivity target;

  private View setPowerView;
  private View setPermissionView;

  @UiThread
  public PushPermissionActivity_ViewBinding(PushPermissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushPermissionActivity_ViewBinding(final PushPermissionActivity target, View source) {
    this.target = target;

    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", HeadLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_set_power, "field 'tv_set_power' and method 'setPower'");
    target.tv_set_power = Utils.castView(view, R.id.tv_set_power, "field 'tv_set_power'", BorderTextView.class);
    setPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPower();
      }
    });
    // Looked up as a plain View with no cast, because only its click is used.
    view = Utils.findRequiredView(source, R.id.tv_set_permission, "method 'setPermission'");
    setPermissionView = view;
    // Each accepted click calls setPermission on the captured target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPermission();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PushPermissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;
    target.tv_set_power = null;

    // Both listeners are removed after the fields are cleared, using the views held here.
    setPowerView.setOnClickListener(null);
    setPowerView = null;
    setPermissionView.setOnClickListener(null);
    setPermissionView = null;
  }
}
