/*
 * Fills ModifyActivity's three view fields from its layout and sends taps on the two text entries
 * to setPassMotify and setMobileMotify through debouncing listeners. The constructor looks up each
 * view by id and throws if one is missing or has the wrong type. unbind may be called once
 * afterwards and clears both the activity fields and the listeners.
 */
package com.lorneria.businesscircle.activity.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

public class ModifyActivity_ViewBinding implements Unbinder {
  private ModifyActivity target;

  /**
   * Kept so unbind can remove the password entry's click listener; the next field does the same
   * for the mobile entry.
   */
  private View view7f0803ab;

  private View view7f0802d2;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public ModifyActivity_ViewBinding(ModifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyActivity_ViewBinding(final ModifyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_pass_motify, "field 'tv_pass_motify' and method 'setPassMotify'");
    target.tv_pass_motify = Utils.castView(view, R.id.tv_pass_motify, "field 'tv_pass_motify'", TextView.class);
    view7f0803ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPassMotify();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mobile_motify, "field 'tv_mobile_motify' and method 'setMobileMotify'");
    target.tv_mobile_motify = Utils.castView(view, R.id.tv_mobile_motify, "field 'tv_mobile_motify'", TextView.class);
    view7f0802d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMobileMotify();
      }
    });
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headlayout, "field 'headLayout'", HeadLayout.class);
  }

  /**
   * target is nulled on the first call, so a second call throws; the listeners are removed so the
   * views no longer reach the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    ModifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pass_motify = null;
    target.tv_mobile_motify = null;
    target.headLayout = null;

    view7f0803ab.setOnClickListener(null);
    view7f0803ab = null;
    view7f0802d2.setOnClickListener(null);
    view7f0802d2 = null;
  }
}
