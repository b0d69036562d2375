/*
 * Looks up the views of a BossFriendCircleActivity layout and stores them in the activity's
 * fields, then clears them again when unbind is called. The constructor does every lookup against
 * one root view, and each required lookup throws if its id is absent or the view has another type.
 * Only the cover image view gets a click listener, which calls the activity's setCircleCover.
 * unbind is meant to run once; afterwards the activity's bound fields are null and the listener is
 * detached.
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

public class BossFriendCircleActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private BossFriendCircleActivity target;

  /**
   * Kept here because unbind nulls the activity's own field before it removes the click listener
   * from this view.
   */
  private View friendsImageView;

  @UiThread
  public BossFriendCircleActivity_ViewBinding(BossFriendCircleActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BossFriendCircleActivity_ViewBinding(final BossFriendCircleActivity target, View source) {
    this.target = target;

    View view;
    target.bt_take_photo = Utils.findRequiredViewAsType(source, R.id.take_photo, "field 'bt_take_photo'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ll_avatar = Utils.findRequiredViewAsType(source, R.id.ll_avatar, "field 'll_avatar'", LinearLayout.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.image1, "field 'headView'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // A single lookup serves both the field cast below and the click listener, so the view is
    // found only once.
    view = Utils.findRequiredView(source, R.id.friends_image_view, "field 'friends_image_view' and method 'setCircleCover'");
    target.friends_image_view = Utils.castView(view, R.id.friends_image_view, "field 'friends_image_view'", ImageView.class);
    friendsImageView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a double tap does not call setCircleCover twice.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    BossFriendCircleActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_take_photo = null;
    target.recyclerView = null;
    target.ll_avatar = null;
    target.headView = null;
    target.tv_name = null;
    target.refreshLayout = null;
    target.friends_image_view = null;
    target.appBarLayout = null;
    target.et_appraise = null;
    target.rl_appraiss = null;
    target.send_appraise = null;
    target.tv_sign = null;

    // Detaching the listener releases the anonymous class, which holds the activity as target.
    friendsImageView.setOnClickListener(null);
    friendsImageView = null;
  }
}
