/*
 * Wires PhoneActivity's header, number label and change button from the layout, and sends
 * change-button clicks to setChangePhone. The single-argument constructor searches the activity
 * window's decor view, so the content view must exist first. unbind nulls those fields, removes
 * the listener, and throws if called again.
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

public class PhoneActivity_ViewBinding implements Unbinder {
  private PhoneActivity target;

  /**
   * Separate reference to the change button so its listener can be removed once
   * target.change_phone is already null.
   */
  private View changePhoneView;

  @UiThread
  public PhoneActivity_ViewBinding(PhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneActivity_ViewBinding(final PhoneActivity target, View source) {
    this.target = target;

    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", HeadLayout.class);
    target.tv_phone_num = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tv_phone_num'", TextView.class);
    View view;
    // Found once as a View and then cast, so the same instance backs both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.change_phone, "field 'change_phone' and method 'setChangePhone'");
    target.change_phone = Utils.castView(view, R.id.change_phone, "field 'change_phone'", BorderTextView.class);
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChangePhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;
    target.tv_phone_num = null;
    target.change_phone = null;

    // Runs after the fields are cleared, which is why the stored view is used rather than the
    // field.
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
  }
}
