/*
 * Binds eleven views of DynamicDetailActivity's layout into the activity's fields from one root
 * view, and nulls the same eleven on unbind. No listeners are set here. Each lookup throws if its
 * id is absent or the view is of another type, so every id listed must exist in the layout.
 */
package com.lorneria.businesscircle.activity.bosscircle;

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

import com.laizexin.sdj.library.ProgressButton;
import com.lorneria.businesscircle.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private DynamicDetailActivity target;

  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    // Uses the decor view as the root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
    target.et_appraise = Utils.findRequiredViewAsType(source, R.id.et_appraise, "field 'et_appraise'", EditText.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.top_head_view, "field 'headImageView'", HeadImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.head_corcern = Utils.findRequiredViewAsType(source, R.id.head_corcern, "field 'head_corcern'", ProgressButton.class);
    // The field headlayout is bound to the id headLayout and typed as RelativeLayout; changing
    // that view's type in the layout makes this cast fail at bind time.
    target.headlayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headlayout'", RelativeLayout.class);
    target.tv_center_title = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tv_center_title'", TextView.class);
    target.rl_center = Utils.findRequiredViewAsType(source, R.id.rl_center, "field 'rl_center'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailActivity target = this.target;
    // Throws on a second unbind instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.iv_share = null;
    target.iv_zan = null;
    target.et_appraise = null;
    target.iv_back = null;
    target.headImageView = null;
    target.tv_title = null;
    target.head_corcern = null;
    target.headlayout = null;
    target.tv_center_title = null;
    target.rl_center = null;
  }
}
