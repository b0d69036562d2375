/*
 * Binds TransferActivity's views from its layout into the activity's fields and wires two click
 * handlers: tv_all_money calls showAllData and tv_tranfer calls tranferMoney. The constructor
 * fills every field in one pass and throws if a required view is absent or has the wrong class.
 * unbind reverses this by clearing the fields and detaching both listeners, and it may run only
 * once per binding.
 */
package com.lorneria.businesscircle.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.BorderTextView;
import com.lorneria.businesscircle.view.HeadLayout;

public class TransferActivity_ViewBinding implements Unbinder {
  private TransferActivity target;

  /**
   * Keeps the tv_all_money view so unbind can remove its click listener.
   */
  private View view2131297922;

  /**
   * Keeps the tv_tranfer view for the same reason.
   */
  private View view2131298620;

  @UiThread
  public TransferActivity_ViewBinding(TransferActivity target) {
    // Searches under the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferActivity_ViewBinding(final TransferActivity target, View source) {
    this.target = target;

    View view;
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", HeadLayout.class);
    target.tv_account_money = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'tv_account_money'", TextView.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_all_money, "field 'tv_all_money' and method 'showAllData'");
    target.tv_all_money = Utils.castView(view, R.id.tv_all_money, "field 'tv_all_money'", TextView.class);
    view2131297922 = view;
    // Debounced, so a second tap that arrives right after the first is dropped instead of calling
    // showAllData twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllData();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tranfer, "field 'tv_tranfer' and method 'tranferMoney'");
    target.tv_tranfer = Utils.castView(view, R.id.tv_tranfer, "field 'tv_tranfer'", BorderTextView.class);
    view2131298620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tranferMoney();
      }
    });
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_lock_money = Utils.findRequiredViewAsType(source, R.id.tv_lock_money, "field 'tv_lock_money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferActivity target = this.target;
    // A second unbind fails here, because the first call nulled the target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;
    target.tv_account_money = null;
    target.et_money = null;
    target.tv_all_money = null;
    target.tv_tranfer = null;
    target.tv_type = null;
    target.tv_status = null;
    target.tv_lock_money = null;

    // The anonymous listeners capture target, so detaching them lets the views stop referencing
    // the activity.
    view2131297922.setOnClickListener(null);
    view2131297922 = null;
    view2131298620.setOnClickListener(null);
    view2131298620 = null;
  }
}
