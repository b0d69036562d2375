/*
 * Finds SearchTopicListActivity's search box, cancel text, RecyclerView and comment-input views
 * under a root view and stores them into its fields. unbind nulls them all, and a second unbind
 * throws because the target has already been cleared.
 */
package com.lorneria.businesscircle.activity.bosscircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;

public class SearchTopicListActivity_ViewBinding implements Unbinder {
  private SearchTopicListActivity target;

  @UiThread
  public SearchTopicListActivity_ViewBinding(SearchTopicListActivity target) {
    // Passing the window's decor view as the root makes each lookup search the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchTopicListActivity_ViewBinding(SearchTopicListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type; the quoted string
    // names the field in that error.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.et_appraise = Utils.findRequiredViewAsType(source, R.id.et_appraise, "field 'et_appraise'", EditText.class);
    target.rl_appraiss = Utils.findRequiredViewAsType(source, R.id.rl_appraise, "field 'rl_appraiss'", RelativeLayout.class);
    target.send_appraise = Utils.findRequiredViewAsType(source, R.id.send_appraise, "field 'send_appraise'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTopicListActivity target = this.target;
    // A second call finds target already null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.cancel = null;
    target.recyclerView = null;
    target.et_appraise = null;
    target.rl_appraiss = null;
    target.send_appraise = null;
  }
}
