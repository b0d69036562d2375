/*
 * Assigns ReChargeActivity's head layout, recharge button and amount field from views found by id
 * under the given root. A lookup throws if a view is missing or of the wrong type. The button's
 * clicks go to recharge through a DebouncingOnClickListener, which ignores a click that arrives
 * while an earlier one is still being handled, so a double tap does not start two recharge
 * requests. unbind nulls the fields and removes the listener.
 */
package com.lorneria.businesscircle.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.BorderTextView;
import com.lorneria.businesscircle.view.HeadLayout;

public class ReChargeActivity_ViewBinding implements Unbinder {
  private ReChargeActivity target;

  /**
   * Kept so that unbind can still reach the button and remove its listener after the target's
   * fields are cleared.
   */
  private View tvEnchargeView;

  @UiThread
  public ReChargeActivity_ViewBinding(ReChargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReChargeActivity_ViewBinding(final ReChargeActivity target, View source) {
    this.target = target;

    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", HeadLayout.class);
    View view;
    // One lookup serves both the field and the click binding. The description names both so that a
    // missing view gives a clear error.
    view = Utils.findRequiredView(source, R.id.tv_encharge, "field 'tv_encharge' and method 'recharge'");
    target.tv_encharge = Utils.castView(view, R.id.tv_encharge, "field 'tv_encharge'", BorderTextView.class);
    tvEnchargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recharge();
      }
    });
    target.et_recharge_money = Utils.findRequiredViewAsType(source, R.id.et_recharge_money, "field 'et_recharge_money'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReChargeActivity target = this.target;
    // A second unbind throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;
    target.tv_encharge = null;
    target.et_recharge_money = null;

    // Removing the listener drops its reference to the activity, so a later tap cannot call
    // recharge on a finished screen.
    tvEnchargeView.setOnClickListener(null);
    tvEnchargeView = null;
  }
}
