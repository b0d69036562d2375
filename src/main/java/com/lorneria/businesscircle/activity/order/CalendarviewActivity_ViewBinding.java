/*
 * Butterknife view binding for CalendarviewActivity. The constructors look up the calendar and
 * header views by id under a root view and store them in the activity's fields, failing if either
 * view is missing or of the wrong type. unbind clears those fields and its own reference, and a
 * second unbind throws IllegalStateException.
 */
package com.lorneria.businesscircle.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;
import com.maning.calendarlibrary.MNCalendarVertical;

public class CalendarviewActivity_ViewBinding implements Unbinder {
  private CalendarviewActivity target;

  @UiThread
  public CalendarviewActivity_ViewBinding(CalendarviewActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarviewActivity_ViewBinding(CalendarviewActivity target, View source) {
    this.target = target;

    target.mnCalendarVertical = Utils.findRequiredViewAsType(source, R.id.mnCalendarVertical, "field 'mnCalendarVertical'", MNCalendarVertical.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", HeadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mnCalendarVertical = null;
    target.headLayout = null;
  }
}
