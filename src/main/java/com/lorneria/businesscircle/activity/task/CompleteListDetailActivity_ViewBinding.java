/*
 * Binds the activity's recycler, refresh and header views. The one-argument constructor looks them
 * up in the window's decor view and the two-argument one in a given root, and each lookup fails if
 * the id is missing or the view is of another type. unbind clears the fields again.
 */
package com.lorneria.businesscircle.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompleteListDetailActivity_ViewBinding implements Unbinder {
  private CompleteListDetailActivity target;

  @UiThread
  public CompleteListDetailActivity_ViewBinding(CompleteListDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteListDetailActivity_ViewBinding(CompleteListDetailActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error message raised when the view cannot be found.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", HeadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteListDetailActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.headLayout = null;
  }
}
