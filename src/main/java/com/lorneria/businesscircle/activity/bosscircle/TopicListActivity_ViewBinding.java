/*
 * Looks up the views of a TopicListActivity layout and stores them in the activity's fields, so
 * the activity can use them without its own lookups. Construction does all the binding, and unbind
 * clears it. friends_image_view also gets a click listener that calls setCircleCover. A reference
 * to that view is kept so unbind can detach the listener.
 */
package com.lorneria.businesscircle.activity.bosscircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.laizexin.sdj.library.ProgressButton;
import com.lorneria.businesscircle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is set to null there, which is how a second unbind
   * call is detected.
   */
  private TopicListActivity target;

  /**
   * Kept only so unbind can remove the click listener, because the activity's own field is cleared
   * before that step.
   */
  private View friendsImageView;

  @UiThread
  public TopicListActivity_ViewBinding(TopicListActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicListActivity_ViewBinding(final TopicListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different class. The quoted string names the field in that error message.
    target.bt_take_photo = Utils.findRequiredViewAsType(source, R.id.take_photo, "field 'bt_take_photo'", Button.class);
    target.fl_take_photo = Utils.findRequiredViewAsType(source, R.id.fl_take_photo, "field 'fl_take_photo'", FloatingActionButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // One lookup serves both the field and the click handler, so the description names both for
    // the error message. The cast happens in a separate step below.
    View view = Utils.findRequiredView(source, R.id.friends_image_view, "field 'friends_image_view' and method 'setCircleCover'");
    target.friends_image_view = Utils.castView(view, R.id.friends_image_view, "field 'friends_image_view'", ImageView.class);
    friendsImageView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // burst of rapid taps calls setCircleCover only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setCircleCover();
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
    target.et_appraise = Utils.findRequiredViewAsType(source, R.id.et_appraise, "field 'et_appraise'", EditText.class);
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    target.rl_appraiss = Utils.findRequiredViewAsType(source, R.id.rl_appraise, "field 'rl_appraiss'", RelativeLayout.class);
    target.send_appraise = Utils.findRequiredViewAsType(source, R.id.send_appraise, "field 'send_appraise'", TextView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.progressButton = Utils.findRequiredViewAsType(source, R.id.progress_button, "field 'progressButton'", ProgressButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicListActivity target = this.target;
    // A second unbind fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_take_photo = null;
    target.fl_take_photo = null;
    target.recyclerView = null;
    target.tv_name = null;
    target.refreshLayout = null;
    target.friends_image_view = null;
    target.appBarLayout = null;
    target.et_appraise = null;
    target.tv_attention = null;
    target.rl_appraiss = null;
    target.send_appraise = null;
    target.tv_sign = null;
    target.progressButton = null;

    // Detaching the listener drops the anonymous class's captured reference to the activity, so
    // the view no longer keeps the activity alive.
    friendsImageView.setOnClickListener(null);
    friendsImageView = null;
  }
}
