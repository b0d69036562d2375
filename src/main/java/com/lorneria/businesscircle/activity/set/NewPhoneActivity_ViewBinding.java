/*
 * Fills NewPhoneActivity's header, phone field and submit button, and sends debounced taps on the
 * submit button to sendPhoneCode. The button's id is tv_phone_code but its field is
 * tv_phone_modify, so both names appear in the lookup messages. unbind clears the fields and the
 * listener and may run only once.
 */
package com.lorneria.businesscircle.activity.set;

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

public class NewPhoneActivity_ViewBinding implements Unbinder {
  private NewPhoneActivity target;

  /**
   * Held only so unbind can detach the submit button's click listener.
   */
  private View view7f080498;

  @UiThread
  public NewPhoneActivity_ViewBinding(NewPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPhoneActivity_ViewBinding(final NewPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headlayout, "field 'headLayout'", HeadLayout.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // A missing view, or one that is not a BorderTextView, throws here with the field and method
    // named in the message.
    view = Utils.findRequiredView(source, R.id.tv_phone_code, "field 'tv_phone_modify' and method 'sendPhoneCode'");
    target.tv_phone_modify = Utils.castView(view, R.id.tv_phone_code, "field 'tv_phone_modify'", BorderTextView.class);
    view7f080498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendPhoneCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPhoneActivity target = this.target;
    // target is nulled on the first call, so a second call throws instead of touching fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;
    target.et_phone = null;
    target.tv_phone_modify = null;

    view7f080498.setOnClickListener(null);
    view7f080498 = null;
  }
}
