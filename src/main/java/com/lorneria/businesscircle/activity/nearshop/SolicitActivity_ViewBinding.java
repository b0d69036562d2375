/*
 * Assigns SolicitActivity's headLayout and recyclerView from views found by id, and sets both back
 * to null on unbind. Each bound instance can be unbound once.
 */
package com.lorneria.businesscircle.activity.nearshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

/**
 * Binds SolicitActivity's title bar and task list by id (hand-written, same shape as the generated
 * bindings).
 */
public class SolicitActivity_ViewBinding implements Unbinder {
  private SolicitActivity target;

  @UiThread
  public SolicitActivity_ViewBinding(SolicitActivity target) {
    // Searches the whole window, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SolicitActivity_ViewBinding(SolicitActivity target, View source) {
    this.target = target;

    // Looked up by R.id.headLayout. A missing or differently typed view throws at bind time, with
    // the quoted field name in the message.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", HeadLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SolicitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails the null check above.
    this.target = null;

    target.headLayout = null;
    target.recyclerView = null;
  }
}
