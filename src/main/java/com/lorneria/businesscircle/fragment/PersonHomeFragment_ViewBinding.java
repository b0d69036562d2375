/*
 * Fills PersonHomeFragment's recyclerView and rl_appraiss fields from the inflated view by id,
 * failing if either view is missing or of the wrong type. unbind nulls both fields again so the
 * fragment drops its view references.
 */
package com.lorneria.businesscircle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;

public class PersonHomeFragment_ViewBinding implements Unbinder {
  private PersonHomeFragment target;

  @UiThread
  public PersonHomeFragment_ViewBinding(PersonHomeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.rl_appraiss = Utils.findRequiredViewAsType(source, R.id.rl_appraise, "field 'rl_appraiss'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonHomeFragment target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rl_appraiss = null;
  }
}
