/*
 * Binds the three title and back views of AllianceAnalyzeActivity by id and clears them again on
 * unbind.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;

public class AllianceAnalyzeActivity_ViewBinding implements Unbinder {
  private AllianceAnalyzeActivity target;

  @UiThread
  public AllianceAnalyzeActivity_ViewBinding(AllianceAnalyzeActivity target) {
    // When no root view is given, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllianceAnalyzeActivity_ViewBinding(AllianceAnalyzeActivity target, View source) {
    this.target = target;

    // Each required lookup fails at bind time if the id is missing or the view has another type,
    // so layout errors appear at once.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_alliance_income = Utils.findRequiredViewAsType(source, R.id.tv_encharge_detail, "field 'tv_alliance_income'", TextView.class);
    target.tv_alliance_expend = Utils.findRequiredViewAsType(source, R.id.tv_unloading_detail, "field 'tv_alliance_expend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllianceAnalyzeActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_alliance_income = null;
    target.tv_alliance_expend = null;
  }
}
