/*
 * Looks up the two tab titles and the back button of AllianceListActivity, stores them in its
 * fields, and sets them to null on unbind. The activity's initialize uses all three fields, so
 * they must be bound before it runs.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;

public class AllianceListActivity_ViewBinding implements Unbinder {
  private AllianceListActivity target;

  @UiThread
  public AllianceListActivity_ViewBinding(AllianceListActivity target) {
    // The window's decor view is searched, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllianceListActivity_ViewBinding(AllianceListActivity target, View source) {
    this.target = target;

    target.tv_shop_alliance = Utils.findRequiredViewAsType(source, R.id.tv_shop_alliance, "field 'tv_shop_alliance'", TextView.class);
    target.tv_alliance_shop = Utils.findRequiredViewAsType(source, R.id.tv_alliance_shop, "field 'tv_alliance_shop'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllianceListActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_shop_alliance = null;
    target.tv_alliance_shop = null;
    target.iv_back = null;
  }
}
