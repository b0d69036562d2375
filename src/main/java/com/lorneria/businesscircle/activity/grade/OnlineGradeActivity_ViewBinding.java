/*
 * Connects OnlineGradeActivity to its layout. The constructor looks up headLayout and
 * et_online_money in the source view and sends clicks on tv_save to saveInfo; unbind undoes these
 * links. Lookups throw when a view is missing or has the wrong type, so the activity's layout must
 * already be set.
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

public class OnlineGradeActivity_ViewBinding implements Unbinder {
  private OnlineGradeActivity target;
  private View viewSave;

  @UiThread
  public OnlineGradeActivity_ViewBinding(OnlineGradeActivity target) {
    // Uses the window's decor view as the search root, so each id must be inside the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineGradeActivity_ViewBinding(final OnlineGradeActivity target, View source) {
    this.target = target;

    View view;
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", HeadLayout.class);
    target.et_online_money = Utils.findRequiredViewAsType(source, R.id.et_online_money, "field 'et_online_money'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'saveInfo'");
    viewSave = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one fast double tap
    // triggers saveInfo only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.saveInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineGradeActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;
    target.et_online_money = null;

    // Clearing the listener releases the click callback's reference to the activity.
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
