/*
 * Binds the search screen's recycler view, search view and back button into its activity's fields,
 * and nulls them on unbind. A second unbind() throws.
 */
package com.lorneria.businesscircle.activity.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;

public class ClientSearchActivity_ViewBinding implements Unbinder {
  private ClientSearchActivity target;

  @UiThread
  public ClientSearchActivity_ViewBinding(ClientSearchActivity target) {
    // The window's decor view is the search root here, so the content view must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientSearchActivity_ViewBinding(ClientSearchActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.searchView = null;
    target.iv_back = null;
  }
}
