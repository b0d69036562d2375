/*
 * Binds the header, the SmartRefreshLayout and the RecyclerView of a ReBateListActivity to its
 * fields by view id, and sets those fields back to null on unbind.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReBateListActivity_ViewBinding implements Unbinder {
  private ReBateListActivity target;

  @UiThread
  public ReBateListActivity_ViewBinding(ReBateListActivity target) {
    // Searches the window's decor view, so the activity's layout must already be inflated when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReBateListActivity_ViewBinding(ReBateListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, naming the field in
    // the message.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headView, "field 'headLayout'", HeadLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReBateListActivity target = this.target;
    // Calling unbind twice throws here, because the target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
