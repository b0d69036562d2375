/*
 * Binds the pay record list screen's head bar, recycler view and refresh layout into its
 * activity's fields, and nulls them on unbind. A second unbind() throws instead of clearing twice.
 */
package com.lorneria.businesscircle.activity.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClientPayRecordListActivity_ViewBinding implements Unbinder {
  private ClientPayRecordListActivity target;

  @UiThread
  public ClientPayRecordListActivity_ViewBinding(ClientPayRecordListActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientPayRecordListActivity_ViewBinding(ClientPayRecordListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", HeadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientPayRecordListActivity target = this.target;
    // Fails fast if this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.headLayout = null;
  }
}
