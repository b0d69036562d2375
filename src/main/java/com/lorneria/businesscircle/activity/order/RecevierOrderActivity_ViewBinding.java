/*
 * Binds the activity's view fields and two click handlers by id, and undoes that in unbind(). The
 * two-argument constructor looks up each required view in source, assigns it to the matching
 * field, and attaches debouncing click listeners that call arrowData() and searchDate(). The
 * one-argument form uses the window's decor view as source. unbind() nulls every field and
 * listener once, and a second call throws IllegalStateException.
 */
package com.lorneria.businesscircle.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.widget.UMExpandLayout;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecevierOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); null afterwards marks the bindings as cleared.
   */
  private RecevierOrderActivity target;

  /**
   * Kept, along with searchView, only so unbind() can detach the click listeners.
   */
  private View imgArrowView;

  private View searchView;

  @UiThread
  public RecevierOrderActivity_ViewBinding(RecevierOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecevierOrderActivity_ViewBinding(final RecevierOrderActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source or the view is of another type; the quoted text names
    // the field in that error.
    target.toolbar_avatar = Utils.findRequiredViewAsType(source, R.id.toolbar_avatar, "field 'toolbar_avatar'", HeadImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.tv_cash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tv_cash'", TextView.class);
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    target.tv_zfb = Utils.findRequiredViewAsType(source, R.id.tv_zfb, "field 'tv_zfb'", TextView.class);
    target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_money_num = Utils.findRequiredViewAsType(source, R.id.tv_money_num, "field 'tv_money_num'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_view, "field 'toolbar'", Toolbar.class);
    target.tv_receiver_data = Utils.findRequiredViewAsType(source, R.id.recevier_data, "field 'tv_receiver_data'", TextView.class);
    // One lookup serves both the img_arrow field and the arrowData() click binding.
    view = Utils.findRequiredView(source, R.id.img, "field 'img_arrow' and method 'arrowData'");
    target.img_arrow = Utils.castView(view, R.id.img, "field 'img_arrow'", ImageView.class);
    imgArrowView = view;
    // Repeat clicks in quick succession are filtered before arrowData() is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.arrowData();
      }
    });
    target.umExpandLayout = Utils.findRequiredViewAsType(source, R.id.ume_layout, "field 'umExpandLayout'", UMExpandLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    // tv_search has no field, only the searchDate() click binding.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'searchDate'");
    searchView = view;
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
    RecevierOrderActivity target = this.target;
    // Guards against a second unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_avatar = null;
    target.title = null;
    target.tv_bank = null;
    target.tv_cash = null;
    target.tv_grade = null;
    target.tv_zfb = null;
    target.tv_wechat = null;
    target.refreshLayout = null;
    target.collapsingToolbarLayout = null;
    target.tv_money = null;
    target.tv_money_num = null;
    target.recyclerView = null;
    target.toolbar = null;
    target.tv_receiver_data = null;
    target.img_arrow = null;
    target.umExpandLayout = null;
    target.appBarLayout = null;
    target.iv_code = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    imgArrowView.setOnClickListener(null);
    imgArrowView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
