/*
 * Looks up the RecyclerView, HeadLayout and EditText of TopicTagListActivity and assigns them to
 * its fields. By default the lookup searches the window's decor view. unbind nulls the same three
 * fields, and a second call throws because target is already cleared.
 */
package com.lorneria.businesscircle.activity.bosscircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

public class TopicTagListActivity_ViewBinding implements Unbinder {
  private TopicTagListActivity target;

  @UiThread
  public TopicTagListActivity_ViewBinding(TopicTagListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicTagListActivity_ViewBinding(TopicTagListActivity target, View source) {
    this.target = target;

    // Throws if an id is missing or its view is not the expected class. The quoted string names
    // the field in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", HeadLayout.class);
    target.et_topic = Utils.findRequiredViewAsType(source, R.id.et_task, "field 'et_topic'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicTagListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.recyclerView = null;
    target.headLayout = null;
    target.et_topic = null;
  }
}
