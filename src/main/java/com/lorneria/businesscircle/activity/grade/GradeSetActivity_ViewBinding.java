/*
 * Connects GradeSetActivity's header field and its six row views to the shared onClick(View)
 * handler, and undoes this in unbind(). Each row gets its own debouncing listener that passes the
 * clicked view on, so onClick can tell the rows apart by id. The one-argument constructor uses the
 * decor view as the root, and each row view is kept in its own field for unbinding.
 */
package com.lorneria.businesscircle.activity.grade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

public class GradeSetActivity_ViewBinding implements Unbinder {
  private GradeSetActivity target;

  private View view2131297029;

  private View view2131297140;

  private View view2131297104;

  private View view2131297169;

  private View view2131297001;

  private View view2131297139;

  @UiThread
  public GradeSetActivity_ViewBinding(GradeSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GradeSetActivity_ViewBinding(final GradeSetActivity target, View source) {
    this.target = target;

    View view;
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", HeadLayout.class);
    // A missing id throws IllegalStateException, so the layout must contain all six rows.
    view = Utils.findRequiredView(source, R.id.ll_date_set, "method 'onClick'");
    view2131297029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked row, which the switch in onClick matches by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_self_shop, "method 'onClick'");
    view2131297140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_online_shop, "method 'onClick'");
    view2131297104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_underline_shop, "method 'onClick'");
    view2131297169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alliance_shop, "method 'onClick'");
    view2131297001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_self_private, "method 'onClick'");
    view2131297139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeSetActivity target = this.target;
    // target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;

    // Each row's listener is removed so that none of them keeps a reference to the activity after
    // unbinding.
    view2131297029.setOnClickListener(null);
    view2131297029 = null;
    view2131297140.setOnClickListener(null);
    view2131297140 = null;
    view2131297104.setOnClickListener(null);
    view2131297104 = null;
    view2131297169.setOnClickListener(null);
    view2131297169 = null;
    view2131297001.setOnClickListener(null);
    view2131297001 = null;
    view2131297139.setOnClickListener(null);
    view2131297139 = null;
  }
}
