/*
 * Connects TaskRebateFragment's five view fields to views looked up by id in its layout, and sets
 * them back to null on unbind.
 */
package com.lorneria.businesscircle.fragment.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskRebateFragment_ViewBinding implements Unbinder {
  private TaskRebateFragment target;

  @UiThread
  public TaskRebateFragment_ViewBinding(TaskRebateFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_maoney_num = Utils.findRequiredViewAsType(source, R.id.recharge_num, "field 'tv_maoney_num'", TextView.class);
    target.tv_money_in = Utils.findRequiredViewAsType(source, R.id.recharge_money, "field 'tv_money_in'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskRebateFragment target = this.target;
    // target is cleared by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of the destroyed layout.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tv_date = null;
    target.tv_maoney_num = null;
    target.tv_money_in = null;
  }
}
