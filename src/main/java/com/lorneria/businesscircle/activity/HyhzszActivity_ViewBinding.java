/*
 * Binds the activity's tv_shop_type field to the view with that id, searched under the given root;
 * the one-argument constructor uses the window's decor view. unbind nulls both the field and the
 * stored target.
 */
package com.lorneria.businesscircle.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;

public class HyhzszActivity_ViewBinding implements Unbinder {
  private HyhzszActivity target;

  @UiThread
  public HyhzszActivity_ViewBinding(HyhzszActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HyhzszActivity_ViewBinding(HyhzszActivity target, View source) {
    this.target = target;

    target.tv_shop_type = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'tv_shop_type'", TextView.class);
  }

  @Override

  @CallSuper
  public void unbind() {
    HyhzszActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_shop_type = null;
  }
}
