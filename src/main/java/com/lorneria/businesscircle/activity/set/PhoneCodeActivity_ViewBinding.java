/*
 * Attaches PhoneCodeActivity's bind button, code entry view, send-code text, header and phone
 * label to its fields, and routes the two clickable views to bindPhoneNum and sendPhoneCode. The
 * single-argument constructor uses the activity window's decor view as the search root, so it must
 * run after the layout is set. A missing id or wrong view type stops construction with a message
 * naming the field. unbind clears the fields and both listeners once; a second call throws.
 */
package com.lorneria.businesscircle.activity.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.BorderTextView;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lorneria.businesscircle.view.VerifyCodeView;

public class PhoneCodeActivity_ViewBinding implements Unbinder {
  private PhoneCodeActivity target;

  /**
   * Each clickable view is held separately so unbind can detach its listener after the matching
   * target field is nulled.
   */
  private View tvBindView;
  private View tvSendCodeView;

  @UiThread
  public PhoneCodeActivity_ViewBinding(PhoneCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneCodeActivity_ViewBinding(final PhoneCodeActivity target, View source) {
    this.target = target;

    // The local variable is reused for both clickable lookups; each result is saved in its own
    // field before the variable is reassigned.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tv_bind' and method 'bindPhoneNum'");
    target.tv_bind = Utils.castView(view, R.id.tv_bind, "field 'tv_bind'", BorderTextView.class);
    tvBindView = view;
    // Clicks reach bindPhoneNum through the debouncing listener; a disabled view dispatches no
    // clicks, so the activity's enabled state still controls when this fires.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindPhoneNum();
      }
    });
    target.codeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'codeView'", VerifyCodeView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'sendPhoneCode'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    tvSendCodeView = view;
    // Forwards to sendPhoneCode; no click arrives while the countdown keeps the view disabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendPhoneCode();
      }
    });
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", HeadLayout.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bind = null;
    target.codeView = null;
    target.tv_send_code = null;
    target.headLayout = null;
    target.tv_phone = null;

    // Listener removal comes after the fields are cleared and uses the views stored here.
    tvBindView.setOnClickListener(null);
    tvBindView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
  }
}
