/*
 * Butter Knife binding for MyShopBalanceActivity. It finds the header, refresh layout and
 * RecyclerView under the root view and assigns them, and unbind nulls them. The date and summary
 * TextViews are not bound here; the activity finds them itself in initialize.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyShopBalanceActivity_ViewBinding implements Unbinder {
  private MyShopBalanceActivity target;

  @UiThread
  public MyShopBalanceActivity_ViewBinding(MyShopBalanceActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShopBalanceActivity_ViewBinding(MyShopBalanceActivity target, View source) {
    this.target = target;

    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", HeadLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShopBalanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw IllegalStateException.
    this.target = null;

    target.headLayout = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
