/*
 * Looks up the five views of ScoreOutFragment by id in a root view, assigns them to its fields,
 * and clears the fields again in unbind. A lookup fails if the id is missing or the view has
 * another type.
 */
package com.lorneria.businesscircle.fragment.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ScoreOutFragment_ViewBinding implements Unbinder {
  private ScoreOutFragment target;

  @UiThread
  public ScoreOutFragment_ViewBinding(ScoreOutFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_maoney_num = Utils.findRequiredViewAsType(source, R.id.recharge_num, "field 'tv_maoney_num'", TextView.class);
    target.tv_money_in = Utils.findRequiredViewAsType(source, R.id.recharge_money, "field 'tv_money_in'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreOutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.tv_date = null;
    target.tv_maoney_num = null;
    target.tv_money_in = null;
  }
}
