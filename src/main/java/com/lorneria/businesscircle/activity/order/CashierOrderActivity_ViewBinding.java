/*
 * Butterknife view binding for CashierOrderActivity. The constructors find six views by id under a
 * root view and assign them to the activity's package-private fields, failing on any missing or
 * wrongly typed view. unbind nulls those fields and its reference to the activity, and a second
 * call throws IllegalStateException. The activity's onFinish callback checks refreshLayout for
 * null, which covers a request that completes after this unbinding.
 */
package com.lorneria.businesscircle.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hanks.htextview.evaporate.EvaporateTextView;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CashierOrderActivity_ViewBinding implements Unbinder {
  private CashierOrderActivity target;

  @UiThread
  public CashierOrderActivity_ViewBinding(CashierOrderActivity target) {
    // Uses the decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashierOrderActivity_ViewBinding(CashierOrderActivity target, View source) {
    this.target = target;

    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", HeadLayout.class);
    // Field and id names differ here and for tv_receiver_data: recyclerView is bound to
    // R.id.recycler and tv_receiver_data to R.id.recevier_data.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_last_day = Utils.findRequiredViewAsType(source, R.id.tv_last_day, "field 'tv_last_day'", TextView.class);
    target.tv_front_day = Utils.findRequiredViewAsType(source, R.id.tv_front_day, "field 'tv_front_day'", TextView.class);
    target.tv_receiver_data = Utils.findRequiredViewAsType(source, R.id.recevier_data, "field 'tv_receiver_data'", EvaporateTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashierOrderActivity target = this.target;
    // Guards against a second unbind, which would otherwise silently re-null the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tv_last_day = null;
    target.tv_front_day = null;
    target.tv_receiver_data = null;
  }
}
