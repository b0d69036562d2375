/*
 * Butter Knife binding for GerenalGradeActivity: the constructor finds the four @BindView views by
 * id under the given root and assigns them, and unbind nulls them again. The one-argument
 * constructor uses the window's decor view as that root.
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

public class GerenalGradeActivity_ViewBinding implements Unbinder {
  private GerenalGradeActivity target;

  @UiThread
  public GerenalGradeActivity_ViewBinding(GerenalGradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GerenalGradeActivity_ViewBinding(GerenalGradeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class, so a
    // layout change that drops one of these ids fails when the binding is made.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", HeadLayout.class);
    target.et_grade_num = Utils.findRequiredViewAsType(source, R.id.et_grade_num, "field 'et_grade_num'", EditText.class);
    target.et_money_num = Utils.findRequiredViewAsType(source, R.id.et_money_num, "field 'et_money_num'", EditText.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GerenalGradeActivity target = this.target;
    // Bindings can be cleared only once; a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;
    target.et_grade_num = null;
    target.et_money_num = null;
    target.tv_save = null;
  }
}
