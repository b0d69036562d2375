/*
 * Looks up the header view by id, in the window's decor view by default or in a given root, and
 * assigns it to the activity's field; unbind sets the field back to null and throws if the
 * bindings were already cleared.
 */
package com.lorneria.businesscircle.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

public class CoopOrderActivity_ViewBinding implements Unbinder {
  private CoopOrderActivity target;

  @UiThread
  public CoopOrderActivity_ViewBinding(CoopOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoopOrderActivity_ViewBinding(CoopOrderActivity target, View source) {
    this.target = target;

    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", HeadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoopOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field, so a repeat call fails at the check above.
    this.target = null;

    target.headLayout = null;
  }
}
