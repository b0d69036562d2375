/*
 * Binds the password-change screen's views into a PassModifyActivity's fields, routes clicks on
 * the confirm button to its changePassWord method, and undoes all of it in unbind. The
 * one-argument constructor passes the window's decor view to the two-argument one as the lookup
 * root, so the activity's content view must already be set. Every lookup is required, so a missing
 * id or wrong view type fails at construction with the quoted field name in the message. unbind
 * may run once per binding; a second call throws.
 */
package com.lorneria.businesscircle.activity.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.BorderTextView;
import com.lorneria.businesscircle.view.HeadLayout;

public class PassModifyActivity_ViewBinding implements Unbinder {
  private PassModifyActivity target;

  /**
   * Kept apart from the target's tv_sure field so unbind can still detach the click listener after
   * the target's fields are cleared.
   */
  private View tvSureView;

  @UiThread
  public PassModifyActivity_ViewBinding(PassModifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassModifyActivity_ViewBinding(final PassModifyActivity target, View source) {
    this.target = target;

    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", HeadLayout.class);
    target.et_old_pass = Utils.findRequiredViewAsType(source, R.id.et_old_pass, "field 'et_old_pass'", EditText.class);
    target.et_new_pass = Utils.findRequiredViewAsType(source, R.id.et_new_pass, "field 'et_new_pass'", EditText.class);
    View view;
    // The button is fetched once as a plain View, then cast for the field and reused for the
    // listener, so both share one instance.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'changePassWord'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", BorderTextView.class);
    tvSureView = view;
    // The library's debouncing listener forwards each accepted click to changePassWord and filters
    // rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassWord();
      }
    });
    target.cb_pass_change = Utils.findRequiredViewAsType(source, R.id.iv_pass_change, "field 'cb_pass_change'", CheckBox.class);
    target.cb_new_pass_change = Utils.findRequiredViewAsType(source, R.id.iv_new_pass_change, "field 'cb_new_pass_change'", CheckBox.class);
    target.et_new_pass_again = Utils.findRequiredViewAsType(source, R.id.et_new_pass_again, "field 'et_new_pass_again'", EditText.class);
    target.cb_new_pass_change_again = Utils.findRequiredViewAsType(source, R.id.iv_new_pass_change_again, "field 'cb_new_pass_change_again'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassModifyActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;
    target.et_old_pass = null;
    target.et_new_pass = null;
    target.tv_sure = null;
    target.cb_pass_change = null;
    target.cb_new_pass_change = null;
    target.et_new_pass_again = null;
    target.cb_new_pass_change_again = null;

    // The listener is removed through the stored view, because target.tv_sure is already null at
    // this point.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
