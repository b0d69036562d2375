/*
 * Looks up NickActivity's header, nickname field and clear icon by id and assigns them to its
 * fields; no click handlers are attached. unbind nulls the three fields and throws if called
 * twice.
 */
package com.lorneria.businesscircle.activity.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

public class NickActivity_ViewBinding implements Unbinder {
  private NickActivity target;

  @UiThread
  public NickActivity_ViewBinding(NickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its view is missing or has another type, so the layout must contain all
   * three.
   */
  @UiThread
  public NickActivity_ViewBinding(NickActivity target, View source) {
    this.target = target;

    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headlayout, "field 'headLayout'", HeadLayout.class);
    target.et_nick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'et_nick'", EditText.class);
    target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NickActivity target = this.target;
    // target is cleared on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;
    target.et_nick = null;
    target.iv_clear = null;
  }
}
