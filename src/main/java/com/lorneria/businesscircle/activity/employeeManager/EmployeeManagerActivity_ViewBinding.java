/*
 * Connects EmployeeManagerActivity's view fields and click handlers to a view tree. The
 * two-argument constructor looks up headLayout, tv_post and tv_employee by id. It also attaches
 * debouncing listeners to rl_post and rl_employee, which call toPostManager and toEmployeeManager.
 * Each lookup passes a field or method description used to name what is missing. unbind undoes
 * every one of these links.
 */
package com.lorneria.businesscircle.activity.employeeManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

public class EmployeeManagerActivity_ViewBinding implements Unbinder {
  private EmployeeManagerActivity target;

  /**
   * view2131297567 and view2131297514 keep the rl_post and rl_employee views so that unbind can
   * detach the listeners set on them.
   */
  private View view2131297567;

  private View view2131297514;

  @UiThread
  public EmployeeManagerActivity_ViewBinding(EmployeeManagerActivity target) {
    // With only the activity given, the whole window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeManagerActivity_ViewBinding(final EmployeeManagerActivity target, View source) {
    this.target = target;

    View view;
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", HeadLayout.class);
    target.tv_post = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tv_post'", TextView.class);
    target.tv_employee = Utils.findRequiredViewAsType(source, R.id.tv_employee, "field 'tv_employee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_post, "method 'toPostManager'");
    view2131297567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPostManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_employee, "method 'toEmployeeManager'");
    view2131297514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toEmployeeManager();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeManagerActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of running again. The fields
    // and both click listeners are then released, so the views no longer reference the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;
    target.tv_post = null;
    target.tv_employee = null;

    view2131297567.setOnClickListener(null);
    view2131297567 = null;
    view2131297514.setOnClickListener(null);
    view2131297514 = null;
  }
}
