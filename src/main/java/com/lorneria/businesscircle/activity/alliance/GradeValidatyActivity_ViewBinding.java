/*
 * Butter Knife binding for GradeValidatyActivity. The constructor finds the four @BindView views
 * under the given root and assigns them to the activity's fields, and unbind clears them again.
 * Unbinding works once; a second unbind throws IllegalStateException.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

public class GradeValidatyActivity_ViewBinding implements Unbinder {
  private GradeValidatyActivity target;

  @UiThread
  public GradeValidatyActivity_ViewBinding(GradeValidatyActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GradeValidatyActivity_ViewBinding(GradeValidatyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class; the quoted
    // text names the field in that error.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", HeadLayout.class);
    target.et_grade_date = Utils.findRequiredViewAsType(source, R.id.et_grade_date, "field 'et_grade_date'", EditText.class);
    target.et_shop_date = Utils.findRequiredViewAsType(source, R.id.et_shop_date, "field 'et_shop_date'", EditText.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeValidatyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail at the null check above.
    this.target = null;

    target.headLayout = null;
    target.et_grade_date = null;
    target.et_shop_date = null;
    target.tv_save = null;
  }
}
