/*
 * Fills DrawMoneyWechatActivity's save button, image and header fields from the given root view,
 * or from the window's decor view through the one-argument constructor, and nulls them on unbind.
 * No click listeners are bound here, since the activity sets its own save listener in initialize.
 */
package com.lorneria.businesscircle.activity.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

public class DrawMoneyWechatActivity_ViewBinding implements Unbinder {
  private DrawMoneyWechatActivity target;

  @UiThread
  public DrawMoneyWechatActivity_ViewBinding(DrawMoneyWechatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawMoneyWechatActivity_ViewBinding(DrawMoneyWechatActivity target, View source) {
    this.target = target;

    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
    // The header is bound from R.id.head, as on most other balance screens.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head, "field 'headLayout'", HeadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawMoneyWechatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a repeated unbind into an IllegalStateException instead of a
    // silent second pass.
    this.target = null;

    target.tv_save = null;
    target.iv_wechat = null;
    target.headLayout = null;
  }
}
