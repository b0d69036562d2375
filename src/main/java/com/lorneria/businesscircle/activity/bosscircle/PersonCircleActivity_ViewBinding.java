/*
 * Fills PersonCircleActivity's view fields from a root view. It also makes a tap on the friends
 * image view call the activity's setCircleCover, through a debouncing listener. unbind nulls every
 * field, removes that listener and clears the target, and after that any further unbind call
 * throws.
 */
package com.lorneria.businesscircle.activity.bosscircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonCircleActivity_ViewBinding implements Unbinder {
  private PersonCircleActivity target;

  /**
   * Keeps the clickable image view so that unbind can remove its listener after the target's own
   * field has been cleared.
   */
  private View friendsImageClickView;

  @UiThread
  public PersonCircleActivity_ViewBinding(PersonCircleActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonCircleActivity_ViewBinding(final PersonCircleActivity target, View source) {
    this.target = target;

    View view;
    target.bt_take_photo = Utils.findRequiredViewAsType(source, R.id.take_photo, "field 'bt_take_photo'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.image1, "field 'headView'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The view is fetched once and then cast, so the same instance becomes the field and also
    // carries the click listener. The message names both uses if the id is missing.
    view = Utils.findRequiredView(source, R.id.friends_image_view, "field 'friends_image_view' and method 'setCircleCover'");
    target.friends_image_view = Utils.castView(view, R.id.friends_image_view, "field 'friends_image_view'", ImageView.class);
    friendsImageClickView = view;
    // DebouncingOnClickListener ignores a burst of repeated clicks, so rapid taps reach
    // setCircleCover once rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCircleCover();
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
    target.et_appraise = Utils.findRequiredViewAsType(source, R.id.et_appraise, "field 'et_appraise'", EditText.class);
    target.rl_appraiss = Utils.findRequiredViewAsType(source, R.id.rl_appraise, "field 'rl_appraiss'", RelativeLayout.class);
    target.send_appraise = Utils.findRequiredViewAsType(source, R.id.send_appraise, "field 'send_appraise'", TextView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.ll_avatar = Utils.findRequiredViewAsType(source, R.id.ll_avatar, "field 'll_avatar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonCircleActivity target = this.target;
    // Clearing the target first makes a repeated unbind fail fast with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_take_photo = null;
    target.recyclerView = null;
    target.headView = null;
    target.tv_name = null;
    target.refreshLayout = null;
    target.friends_image_view = null;
    target.appBarLayout = null;
    target.et_appraise = null;
    target.rl_appraiss = null;
    target.send_appraise = null;
    target.tv_sign = null;
    target.ll_avatar = null;

    // Removing the listener drops the anonymous listener's reference to the activity before the
    // view reference itself is released.
    friendsImageClickView.setOnClickListener(null);
    friendsImageClickView = null;
  }
}
