/*
 * Looks up PayPassActivity's header, two input fields and next button by id, stores them in its
 * fields, and routes clicks on the next button to toModifyPaypass. The single-argument form
 * searches the window's decor view, so it must be constructed after the layout is set. unbind
 * clears the fields and the listener, and may be called once.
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

public class PayPassActivity_ViewBinding implements Unbinder {
  private PayPassActivity target;

  /**
   * Holds the next button as a plain View so unbind can detach its listener after target.tv_next
   * is nulled.
   */
  private View toModifyPaypassView;

  @UiThread
  public PayPassActivity_ViewBinding(PayPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPassActivity_ViewBinding(final PayPassActivity target, View source) {
    this.target = target;

    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", HeadLayout.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    View view;
    // The description names both the field and the method, so a failed lookup reports both users
    // of this id.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'toModifyPaypass'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", BorderTextView.class);
    toModifyPaypassView = view;
    // Each click calls toModifyPaypass on the captured target, passing through the library's
    // debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toModifyPaypass();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPassActivity target = this.target;
    // A null target means unbind already ran; throwing makes a double unbind visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;
    target.et_phone = null;
    target.et_code = null;
    target.tv_next = null;

    toModifyPaypassView.setOnClickListener(null);
    toModifyPaypassView = null;
  }
}
