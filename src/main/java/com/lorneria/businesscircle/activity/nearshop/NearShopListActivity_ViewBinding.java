/*
 * Connects NearShopListActivity to its layout. Each bound field is filled by a required,
 * type-checked lookup by id, so a missing or mismatched view fails at bind time. The three header
 * views get click handlers that call onBack, onSearch and onType. Those views are also kept here
 * so that unbind can detach their listeners. unbind nulls the activity's fields and may run once
 * per binding.
 */
package com.lorneria.businesscircle.activity.nearshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NearShopListActivity_ViewBinding implements Unbinder {
  private NearShopListActivity target;

  private View backView;

  private View searchView;

  private View typeView;

  @UiThread
  public NearShopListActivity_ViewBinding(NearShopListActivity target) {
    // Roots every lookup at the window's decor view, so this is usable only after the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearShopListActivity_ViewBinding(final NearShopListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onBack'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    // The debouncing listener filters rapid repeated taps before calling the activity's handler,
    // so one tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head, "field 'rl_search' and method 'onSearch'");
    target.rl_search = Utils.castView(view, R.id.rl_head, "field 'rl_search'", RelativeLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'll_type' and method 'onType'");
    target.ll_type = Utils.castView(view, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onType();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearShopListActivity target = this.target;
    // target is nulled just below, so any second call to unbind stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.rl_search = null;
    target.ll_type = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Listeners are removed along with the fields so the views no longer reach back into the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    typeView.setOnClickListener(null);
    typeView = null;
  }
}
