/*
 * Wires RemaberPwdActivity's annotated fields and click handlers to views in its layout, and
 * undoes that wiring on unbind. The one-argument constructor searches the activity's decor view,
 * and a required view that is missing or of the wrong type makes binding fail at once. The
 * send-code and reset views get debouncing click listeners that call sendCode and resetPwd. Those
 * two views are kept in fields so unbind can detach their listeners.
 */
package com.lorneria.businesscircle.activity.login;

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

public class RemaberPwdActivity_ViewBinding implements Unbinder {
  private RemaberPwdActivity target;

  private View view2131296577;

  private View view2131298469;

  @UiThread
  public RemaberPwdActivity_ViewBinding(RemaberPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemaberPwdActivity_ViewBinding(final RemaberPwdActivity target, View source) {
    this.target = target;

    View view;
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", HeadLayout.class);
    target.enterphone = Utils.findRequiredViewAsType(source, R.id.enterprise_register_phone_et, "field 'enterphone'", EditText.class);
    target.enterCode = Utils.findRequiredViewAsType(source, R.id.enterprise_register_code_et, "field 'enterCode'", EditText.class);
    // One lookup serves both the field and the click method, so the same view instance receives
    // the listener.
    view = Utils.findRequiredView(source, R.id.enterprise_register_send_code_tv, "field 'enterprice_send_code' and method 'sendCode'");
    target.enterprice_send_code = Utils.castView(view, R.id.enterprise_register_send_code_tv, "field 'enterprice_send_code'", BorderTextView.class);
    view2131296577 = view;
    // The debouncing listener drops clicks that arrive right after one already handled, so a quick
    // double tap triggers sendCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    target.enterprice_password = Utils.findRequiredViewAsType(source, R.id.enterprise_register_password_et, "field 'enterprice_password'", EditText.class);
    target.enterprice_password_again = Utils.findRequiredViewAsType(source, R.id.enterprise_register_password_et_again, "field 'enterprice_password_again'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'resetPwd'");
    view2131298469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemaberPwdActivity target = this.target;
    // A second unbind call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;
    target.enterphone = null;
    target.enterCode = null;
    target.enterprice_send_code = null;
    target.enterprice_password = null;
    target.enterprice_password_again = null;

    // Removing the listeners stops these views from keeping references back to the activity
    // through the click callbacks.
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
    view2131298469.setOnClickListener(null);
    view2131298469 = null;
  }
}
