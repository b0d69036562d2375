/*
 * ButterKnife view binding for UserInfoActivity, run by ButterKnife.bind(this) in onCreate. The
 * constructor finds each bound id under a root view and writes the casted view into the activity's
 * package-private field. unbind writes null back into every field and can run only once.
 */
package com.lorneria.businesscircle.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; null marks the binding as cleared.
   */
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the window, including the
    // toolbar, can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has the wrong type; the quoted field
    // name is placed in that error message.
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'headImageView'", HeadImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'userName'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_user_type = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tv_user_type'", TextView.class);
    target.user_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'user_id'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.rl_remark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'rl_remark'", RelativeLayout.class);
    target.rl_circle = Utils.findRequiredViewAsType(source, R.id.rl_circle, "field 'rl_circle'", RelativeLayout.class);
    target.rl_more = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
    target.tv_chat_audio = Utils.findRequiredViewAsType(source, R.id.tv_chat_audio, "field 'tv_chat_audio'", TextView.class);
    target.tv_chat_message = Utils.findRequiredViewAsType(source, R.id.tv_chat_message, "field 'tv_chat_message'", TextView.class);
    target.ll_friend_no = Utils.findRequiredViewAsType(source, R.id.ll_friend_no, "field 'll_friend_no'", LinearLayout.class);
    target.ll_friend = Utils.findRequiredViewAsType(source, R.id.ll_friend, "field 'll_friend'", LinearLayout.class);
    target.tv_add_friend = Utils.findRequiredViewAsType(source, R.id.tv_add_friend, "field 'tv_add_friend'", TextView.class);
    target.tv_alias = Utils.findRequiredViewAsType(source, R.id.tv_alias, "field 'tv_alias'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind call fails here instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so the binding no longer holds the activity once the
    // fields below are nulled.
    this.target = null;

    target.headImageView = null;
    target.userName = null;
    target.iv_sex = null;
    target.tv_user_type = null;
    target.user_id = null;
    target.tv_location = null;
    target.rl_remark = null;
    target.rl_circle = null;
    target.rl_more = null;
    target.tv_chat_audio = null;
    target.tv_chat_message = null;
    target.ll_friend_no = null;
    target.ll_friend = null;
    target.tv_add_friend = null;
    target.tv_alias = null;
    target.recyclerView = null;
  }
}
