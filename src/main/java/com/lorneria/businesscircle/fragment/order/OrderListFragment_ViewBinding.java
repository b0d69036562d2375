/*
 * Assigns fifteen views of the order list layout straight into fields of OrderListFragment, and
 * wires the search view to its searchDate method. Because it writes those fields directly, they
 * cannot be private in OrderListFragment. unbind clears every field and the search listener once,
 * so these references no longer hold the views.
 */
package com.lorneria.businesscircle.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;
import com.hanks.htextview.evaporate.EvaporateTextView;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;

/**
 * Binds the order tab's toolbar, day stepper, totals and lists, and its search action.
 */
public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  private View view_search;

  @UiThread
  public OrderListFragment_ViewBinding(final OrderListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class. A
    // layout change that swaps a widget type therefore fails here rather than later.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // Field and id names differ in places: toolbar reads toolbar_view, and appBarLayout above
    // reads appBar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_view, "field 'toolbar'", Toolbar.class);
    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    target.iv_shop_logo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'iv_shop_logo'", HeadImageView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_daily = Utils.findRequiredViewAsType(source, R.id.tv_daily, "field 'tv_daily'", TextView.class);
    target.tv_front_day = Utils.findRequiredViewAsType(source, R.id.tv_front_day, "field 'tv_front_day'", TextView.class);
    target.tv_money_num = Utils.findRequiredViewAsType(source, R.id.tv_money_num, "field 'tv_money_num'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_last_day = Utils.findRequiredViewAsType(source, R.id.tv_last_day, "field 'tv_last_day'", TextView.class);
    // This field is filled from the id recevier_data, which is spelled differently from the field
    // name.
    target.tv_receiver_data = Utils.findRequiredViewAsType(source, R.id.recevier_data, "field 'tv_receiver_data'", EvaporateTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // These are two separate lists: recyclerView comes from recycler_view, and recycler comes from
    // recycler.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The search view is kept only so that unbind can remove its listener; it is not stored in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.search, "method 'searchDate'");
    view_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchDate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound. The target was cleared first, so a repeated
    // call throws above.
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.toolbar = null;
    target.iv_code = null;
    target.iv_shop_logo = null;
    target.tv_shop_name = null;
    target.tv_daily = null;
    target.tv_front_day = null;
    target.tv_money_num = null;
    target.tv_money = null;
    target.tv_last_day = null;
    target.tv_receiver_data = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.recycler = null;
    view_search.setOnClickListener(null);
    view_search = null;
  }
}
