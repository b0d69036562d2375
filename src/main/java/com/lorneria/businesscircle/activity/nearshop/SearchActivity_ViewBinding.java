/*
 * Fills SearchActivity's bound fields from the view tree by id. Each lookup is required and
 * type-checked, so a missing or mismatched view fails at bind time. No click handlers are attached
 * here; the activity wires its own listeners after binding. unbind clears every bound field and
 * may run only once, because the target is nulled first and a second call throws
 * IllegalStateException.
 */
package com.lorneria.businesscircle.activity.nearshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Roots every lookup at the window's decor view, so this is usable only after the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'tv_cancel'", TextView.class);
    target.history_flow = Utils.findRequiredViewAsType(source, R.id.history_search, "field 'history_flow'", TagFlowLayout.class);
    target.hot_flow = Utils.findRequiredViewAsType(source, R.id.hot_layout, "field 'hot_flow'", TagFlowLayout.class);
    target.iv_change = Utils.findRequiredViewAsType(source, R.id.iv_change, "field 'iv_change'", ImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.search_content = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'search_content'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Because target is nulled just below, this check catches any repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.tv_cancel = null;
    target.history_flow = null;
    target.hot_flow = null;
    target.iv_change = null;
    target.iv_delete = null;
    target.recycler = null;
    target.search_content = null;
  }
}
