/*
 * Binds SexActivity's seven view fields to views looked up by id and clears them again. The
 * one-argument constructor uses the window's decor view as the lookup root, while the two-argument
 * one searches under the given source and casts each view to its field type. unbind nulls every
 * field and the stored target, so calling it a second time throws.
 */
package com.lorneria.businesscircle.activity.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

public class SexActivity_ViewBinding implements Unbinder {
  private SexActivity target;

  @UiThread
  public SexActivity_ViewBinding(SexActivity target) {
    // Searches the whole window, so all seven ids must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SexActivity_ViewBinding(SexActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // another type.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", HeadLayout.class);
    target.maleLayout = Utils.findRequiredViewAsType(source, R.id.male_layout, "field 'maleLayout'", RelativeLayout.class);
    target.femaleLayout = Utils.findRequiredViewAsType(source, R.id.female_layout, "field 'femaleLayout'", RelativeLayout.class);
    target.otherLayout = Utils.findRequiredViewAsType(source, R.id.other_layout, "field 'otherLayout'", RelativeLayout.class);
    target.otherCheck = Utils.findRequiredViewAsType(source, R.id.other_check, "field 'otherCheck'", ImageView.class);
    target.maleCheck = Utils.findRequiredViewAsType(source, R.id.male_check, "field 'maleCheck'", ImageView.class);
    target.femaleCheck = Utils.findRequiredViewAsType(source, R.id.female_check, "field 'femaleCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SexActivity target = this.target;
    // target is cleared on the first call, so this check catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;
    target.maleLayout = null;
    target.femaleLayout = null;
    target.otherLayout = null;
    target.otherCheck = null;
    target.maleCheck = null;
    target.femaleCheck = null;
  }
}
