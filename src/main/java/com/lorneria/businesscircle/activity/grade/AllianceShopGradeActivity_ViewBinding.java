/*
 * Connects AllianceShopGradeActivity's annotated fields and its saveInfo() handler to views under
 * a root, and undoes this in unbind(). The one-argument constructor uses the activity's decor view
 * as the root. The save view is kept in a field so that unbind() can remove its listener.
 */
package com.lorneria.businesscircle.activity.grade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

public class AllianceShopGradeActivity_ViewBinding implements Unbinder {
  private AllianceShopGradeActivity target;

  private View view2131298493;

  @UiThread
  public AllianceShopGradeActivity_ViewBinding(AllianceShopGradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllianceShopGradeActivity_ViewBinding(final AllianceShopGradeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // the view has the wrong type, so a layout without any of these ids fails when binding.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", HeadLayout.class);
    target.et_alliance_grade_raet = Utils.findRequiredViewAsType(source, R.id.et_alliance_grade_rate, "field 'et_alliance_grade_raet'", EditText.class);
    target.et_alliance_single_money = Utils.findRequiredViewAsType(source, R.id.et_alliance_single_money, "field 'et_alliance_single_money'", EditText.class);
    target.et_alliance_limit_money = Utils.findRequiredViewAsType(source, R.id.et_alliance_limit_money, "field 'et_alliance_limit_money'", EditText.class);
    target.et_alliance_invetal_date = Utils.findRequiredViewAsType(source, R.id.et_alliance_invetal_date, "field 'et_alliance_invetal_date'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'saveInfo'");
    view2131298493 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap calls saveInfo() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllianceShopGradeActivity target = this.target;
    // The first unbind() clears target, so calling it a second time throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;
    target.et_alliance_grade_raet = null;
    target.et_alliance_single_money = null;
    target.et_alliance_limit_money = null;
    target.et_alliance_invetal_date = null;

    // Removing the listener drops its reference to the activity held by the save view.
    view2131298493.setOnClickListener(null);
    view2131298493 = null;
  }
}
