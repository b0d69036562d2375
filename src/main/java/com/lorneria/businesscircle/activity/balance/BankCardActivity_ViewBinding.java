package com.lorneria.businesscircle.activity.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

/**
 * Binds the views of BankCardActivity and routes clicks on the change link to toChangebankInfo;
 * unbind must be called once and only once.
 */
public class BankCardActivity_ViewBinding implements Unbinder {
  private BankCardActivity target;

  private View view2131296426;

  @UiThread
  public BankCardActivity_ViewBinding(BankCardActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardActivity_ViewBinding(final BankCardActivity target, View source) {
    this.target = target;

    View view;
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.tv_bank_code = Utils.findRequiredViewAsType(source, R.id.tv_bank_code, "field 'tv_bank_code'", TextView.class);
    target.tv_bamk_user = Utils.findRequiredViewAsType(source, R.id.tv_bank_user, "field 'tv_bamk_user'", TextView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head, "field 'headLayout'", HeadLayout.class);
    // The change link has no field on the activity, so its reference is kept here only to detach
    // the listener on unbind.
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'toChangebankInfo'");
    view2131296426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChangebankInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardActivity target = this.target;
    // A second unbind fails loudly instead of silently nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bank_name = null;
    target.tv_bank_code = null;
    target.tv_bamk_user = null;
    target.headLayout = null;

    // The listener is detached after the fields are cleared; the stored view reference is what
    // makes this possible.
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
  }
}
