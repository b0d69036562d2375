/*
 * Binds the header, the head RelativeLayout and the DropDownMenu of a ProtocolSetActivity to its
 * fields by view id, and clears those fields again on unbind.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;
import com.yyydjk.library.DropDownMenu;

public class ProtocolSetActivity_ViewBinding implements Unbinder {
  private ProtocolSetActivity target;

  @UiThread
  public ProtocolSetActivity_ViewBinding(ProtocolSetActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocolSetActivity_ViewBinding(ProtocolSetActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in the error message.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headView, "field 'headLayout'", HeadLayout.class);
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'dropDownMenu'", DropDownMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolSetActivity target = this.target;
    // A second unbind fails here instead of clearing a target that is no longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;
    target.rl_head = null;
    target.dropDownMenu = null;
  }
}
