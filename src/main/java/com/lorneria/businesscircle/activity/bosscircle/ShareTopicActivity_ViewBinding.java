/*
 * Binds ShareTopicActivity's seven view fields from a root view. It also wires taps on the cancel
 * and publish texts to the activity's cancel and publish methods, using debouncing listeners.
 * unbind nulls the fields, detaches both listeners and clears the target, and a second call then
 * throws.
 */
package com.lorneria.businesscircle.activity.bosscircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.BorderTextView;

public class ShareTopicActivity_ViewBinding implements Unbinder {
  private ShareTopicActivity target;

  /**
   * The clickable views are held here so that unbind can detach their listeners after the target's
   * fields are set to null.
   */
  private View cancelClickView;

  private View publishClickView;

  @UiThread
  public ShareTopicActivity_ViewBinding(ShareTopicActivity target) {
    // The window's decor view serves as the root, so ids are found anywhere in the activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareTopicActivity_ViewBinding(final ShareTopicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView lets one view instance act as both the field and the
    // click source; the error text names both uses if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'cancel'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    cancelClickView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so cancel is called once per burst of
    // taps; the publish listener below works the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tv_publish' and method 'publish'");
    target.tv_publish = Utils.castView(view, R.id.tv_publish, "field 'tv_publish'", BorderTextView.class);
    publishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish();
      }
    });
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareTopicActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancel = null;
    target.tv_title = null;
    target.tv_publish = null;
    target.et_content = null;
    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_content = null;

    // Detaching both listeners removes the last references these views hold to the activity
    // through the anonymous listener classes.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    publishClickView.setOnClickListener(null);
    publishClickView = null;
  }
}
