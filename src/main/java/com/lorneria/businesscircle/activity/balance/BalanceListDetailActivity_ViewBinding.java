/*
 * Assigns BalanceListDetailActivity's header and list fields from views found by id, and sets them
 * back to null on unbind. The one-argument constructor searches the window's decor view, and each
 * binding can be unbound only once.
 */
package com.lorneria.businesscircle.activity.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

/**
 * Binds the header and the detail list of BalanceListDetailActivity (the footer is inflated by hand).
 */
public class BalanceListDetailActivity_ViewBinding implements Unbinder {
  private BalanceListDetailActivity target;

  @UiThread
  public BalanceListDetailActivity_ViewBinding(BalanceListDetailActivity target) {
    // Uses the whole window as the search root, so it must run after the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceListDetailActivity_ViewBinding(BalanceListDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a HeadLayout. The
    // quoted text names the field in that error.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head, "field 'headLayout'", HeadLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceListDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.headLayout = null;
    target.recyclerView = null;
  }
}
