/*
 * Looks up the four views of BindBandCardActivity in a root view and stores them in the activity's
 * package-private fields, then clears them again on unbind. The one-argument constructor uses the
 * window's decor view as that root.
 */
package com.lorneria.businesscircle.activity.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

public class BindBandCardActivity_ViewBinding implements Unbinder {
  private BindBandCardActivity target;

  @UiThread
  public BindBandCardActivity_ViewBinding(BindBandCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBandCardActivity_ViewBinding(BindBandCardActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message, so a layout that drops one of these ids fails at bind time.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head, "field 'headLayout'", HeadLayout.class);
    target.et_real_name = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'et_real_name'", EditText.class);
    target.et_band_card = Utils.findRequiredViewAsType(source, R.id.et_band_card, "field 'et_band_card'", EditText.class);
    target.et_band_name = Utils.findRequiredViewAsType(source, R.id.et_band_name, "field 'et_band_name'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindBandCardActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;
    target.et_real_name = null;
    target.et_band_card = null;
    target.et_band_name = null;
  }
}
