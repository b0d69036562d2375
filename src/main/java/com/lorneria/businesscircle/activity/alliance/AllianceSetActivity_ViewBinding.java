/*
 * Connects AllianceSetActivity's @BindView fields to the views of its layout and later releases
 * them. The constructor looks up each id under a root view, checks the view's type, and stores it
 * in the matching field of the activity. unbind drops the activity reference and nulls every
 * field. A field added to or removed from the activity needs a matching lookup line in the
 * constructor and a matching null line in unbind, with the same id as its annotation.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

public class AllianceSetActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind. A null value means the bindings have
   * already been cleared.
   */
  private AllianceSetActivity target;

  @UiThread
  public AllianceSetActivity_ViewBinding(AllianceSetActivity target) {
    // The activity's decor view is used as the search root, so every view in its window can be
    // found. The content layout must already be set, or each required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllianceSetActivity_ViewBinding(AllianceSetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent under source or
    // the view is not of the given class. The quoted field text only names the field in that
    // message.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", HeadLayout.class);
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    target.tv_grade_date = Utils.findRequiredViewAsType(source, R.id.tv_grade_date, "field 'tv_grade_date'", TextView.class);
    target.tv_cooper_set = Utils.findRequiredViewAsType(source, R.id.tv_cooper_set, "field 'tv_cooper_set'", TextView.class);
    target.tv_cooper_shop = Utils.findRequiredViewAsType(source, R.id.tv_cooper_shop, "field 'tv_cooper_shop'", TextView.class);
    // This lookup pairs the misspelled field with the correctly spelled id, mirroring the
    // annotation rather than the field name.
    target.tv_alliancce_shop = Utils.findRequiredViewAsType(source, R.id.tv_alliance_shop, "field 'tv_alliancce_shop'", TextView.class);
    target.tv_shop_alliance = Utils.findRequiredViewAsType(source, R.id.tv_shop_alliance, "field 'tv_shop_alliance'", TextView.class);
    // view1 and view2 are declared as plain View, so they use the untyped lookup and need no class
    // check.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.tv_already = Utils.findRequiredViewAsType(source, R.id.tv_already, "field 'tv_already'", TextView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    target.tv_reject = Utils.findRequiredViewAsType(source, R.id.tv_reject, "field 'tv_reject'", TextView.class);
    target.rl_info = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rl_info'", RelativeLayout.class);
    target.tv_alliance = Utils.findRequiredViewAsType(source, R.id.tv_alliance, "field 'tv_alliance'", TextView.class);
    target.tv_employee = Utils.findRequiredViewAsType(source, R.id.tv_employee, "field 'tv_employee'", TextView.class);
    target.tv_profession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tv_profession'", TextView.class);
    target.tv_vip_card = Utils.findRequiredViewAsType(source, R.id.tv_vip_card, "field 'tv_vip_card'", TextView.class);
    target.tv_search_shop = Utils.findRequiredViewAsType(source, R.id.tv_search_shop, "field 'tv_search_shop'", TextView.class);
    target.tv_alliance_request = Utils.findRequiredViewAsType(source, R.id.tv_alliance_request, "field 'tv_alliance_request'", TextView.class);
    target.tv_alliance_coopra = Utils.findRequiredViewAsType(source, R.id.tv_alliance_coopra, "field 'tv_alliance_coopra'", TextView.class);
    target.tv_alliance_card = Utils.findRequiredViewAsType(source, R.id.tv_alliance_card, "field 'tv_alliance_card'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllianceSetActivity target = this.target;
    // target is copied to a local and then cleared, so a second unbind call fails here instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the view tree. The order of these
    // assignments does not matter.
    target.headLayout = null;
    target.tv_grade = null;
    target.tv_grade_date = null;
    target.tv_cooper_set = null;
    target.tv_cooper_shop = null;
    target.tv_alliancce_shop = null;
    target.tv_shop_alliance = null;
    target.view1 = null;
    target.view2 = null;
    target.tv_already = null;
    target.tv_sure = null;
    target.tv_reject = null;
    target.rl_info = null;
    target.tv_alliance = null;
    target.tv_employee = null;
    target.tv_profession = null;
    target.tv_vip_card = null;
    target.tv_search_shop = null;
    target.tv_alliance_request = null;
    target.tv_alliance_coopra = null;
    target.tv_alliance_card = null;
  }
}
