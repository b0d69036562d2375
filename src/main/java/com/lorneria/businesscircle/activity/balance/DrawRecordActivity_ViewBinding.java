/*
 * Binds DrawRecordActivity's view fields to their ids in a source view and wires the date label's
 * click to showData. The date label is also kept in a field of its own so its listener can be
 * removed. unbind nulls each field and may run only once.
 */
package com.lorneria.businesscircle.activity.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DrawRecordActivity_ViewBinding implements Unbinder {
  private DrawRecordActivity target;

  private View view2131298081;

  @UiThread
  public DrawRecordActivity_ViewBinding(DrawRecordActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawRecordActivity_ViewBinding(final DrawRecordActivity target, View source) {
    this.target = target;

    View view;
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", HeadLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'showData'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    view2131298081 = view;
    // The debouncing listener ignores clicks that come right after one it has just handled, which
    // keeps a double tap from opening the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showData();
      }
    });
    // The recharge_num and recharge_money ids fill the fields that show the withdrawal count and
    // total.
    target.tv_rechage_num = Utils.findRequiredViewAsType(source, R.id.recharge_num, "field 'tv_rechage_num'", TextView.class);
    target.tv_rechage_money = Utils.findRequiredViewAsType(source, R.id.recharge_money, "field 'tv_rechage_money'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawRecordActivity target = this.target;
    // Throws on a second call rather than clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;
    target.tv_date = null;
    target.tv_rechage_num = null;
    target.tv_rechage_money = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Removing the listener stops later clicks from reaching the released activity.
    view2131298081.setOnClickListener(null);
    view2131298081 = null;
  }
}
