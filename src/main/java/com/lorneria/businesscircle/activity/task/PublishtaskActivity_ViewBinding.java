/*
 * Assigns the header, list and refresh views, found by id in the decor view or in a given root, to
 * the activity's fields; unbind clears them and throws on a repeat call.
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

public class PublishtaskActivity_ViewBinding implements Unbinder {
  private PublishtaskActivity target;

  @UiThread
  public PublishtaskActivity_ViewBinding(PublishtaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishtaskActivity_ViewBinding(PublishtaskActivity target, View source) {
    this.target = target;

    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", HeadLayout.class);
    // These ids differ in case from the recycler and refreshlayout ids of the completed-list
    // screen, so this layout must use exactly these names.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishtaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails at the check.
    this.target = null;

    target.headLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
