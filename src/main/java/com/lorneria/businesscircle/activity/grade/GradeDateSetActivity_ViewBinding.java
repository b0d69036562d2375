/*
 * Connects GradeDateSetActivity's header and two expiry fields to views under a root, and connects
 * the save view to saveData(). The one-argument constructor uses the decor
 * view as the root. unbind() clears these links once; a second call throws.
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

public class GradeDateSetActivity_ViewBinding implements Unbinder {
  private GradeDateSetActivity target;

  private View view2131298493;

  @UiThread
  public GradeDateSetActivity_ViewBinding(GradeDateSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GradeDateSetActivity_ViewBinding(final GradeDateSetActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws IllegalStateException naming the field.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", HeadLayout.class);
    target.et_grade_date = Utils.findRequiredViewAsType(source, R.id.et_grade_date, "field 'et_grade_date'", EditText.class);
    target.et_shop_date = Utils.findRequiredViewAsType(source, R.id.et_shop_date, "field 'et_shop_date'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'saveData'");
    view2131298493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeDateSetActivity target = this.target;
    // target is cleared on the first unbind(), so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;
    target.et_grade_date = null;
    target.et_shop_date = null;

    view2131298493.setOnClickListener(null);
    view2131298493 = null;
  }
}
