/*
 * Binds the date TextView and the header of AllianceIncomeActivity from a view tree into its
 * annotated fields, and sets them to null on unbind. The activity finds its other views itself
 * with findViewById.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

public class AllianceIncomeActivity_ViewBinding implements Unbinder {
  private AllianceIncomeActivity target;

  @UiThread
  public AllianceIncomeActivity_ViewBinding(AllianceIncomeActivity target) {
    // The decor view is searched, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllianceIncomeActivity_ViewBinding(AllianceIncomeActivity target, View source) {
    this.target = target;

    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", HeadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllianceIncomeActivity target = this.target;
    // Unbinding twice throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.headLayout = null;
  }
}
