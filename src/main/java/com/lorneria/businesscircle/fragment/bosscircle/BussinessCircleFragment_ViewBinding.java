/*
 * Finds five required views by id in a root view and stores them in the matching fields of
 * BussinessCircleFragment; unbind sets them back to null. A missing id or a view of the wrong type
 * makes the lookup fail.
 */
package com.lorneria.businesscircle.fragment.bosscircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BussinessCircleFragment_ViewBinding implements Unbinder {
  private BussinessCircleFragment target;

  @UiThread
  public BussinessCircleFragment_ViewBinding(BussinessCircleFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.et_appraise = Utils.findRequiredViewAsType(source, R.id.et_appraise, "field 'et_appraise'", EditText.class);
    target.rl_appraiss = Utils.findRequiredViewAsType(source, R.id.rl_appraise, "field 'rl_appraiss'", RelativeLayout.class);
    target.send_appraise = Utils.findRequiredViewAsType(source, R.id.send_appraise, "field 'send_appraise'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BussinessCircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.et_appraise = null;
    target.rl_appraiss = null;
    target.send_appraise = null;
  }
}
