/*
 * Binds CircleCoverActivity's recycler, header bar and refresh layout from one root view, and
 * nulls them again on unbind. No click listeners are attached here. Each lookup throws if its id
 * is missing or the view has another type, and a second unbind throws because target was cleared
 * by the first.
 */
package com.lorneria.businesscircle.activity.bosscircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleCoverActivity_ViewBinding implements Unbinder {
  private CircleCoverActivity target;

  @UiThread
  public CircleCoverActivity_ViewBinding(CircleCoverActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleCoverActivity_ViewBinding(CircleCoverActivity target, View source) {
    this.target = target;

    // The field recyclerView is bound to the id recycler, so renaming either side breaks the
    // lookup at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", HeadLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleCoverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.headLayout = null;
    target.refreshLayout = null;
  }
}
