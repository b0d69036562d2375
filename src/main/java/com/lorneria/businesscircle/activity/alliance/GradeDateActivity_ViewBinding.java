/*
 * Fills GradeDateActivity's @BindView fields with views from its layout and sends taps on the save
 * button to saveInfo. Each lookup fails with an exception when its id is missing or the view has
 * another type, so the layout must contain all sixteen views. unbind reverses the work: it nulls
 * every field and detaches the click listener, and it may run only once.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.BorderTextView;
import com.lorneria.businesscircle.view.HeadLayout;
import com.netease.nim.uikit.common.ui.widget.SwitchButton;

public class GradeDateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then acts as the marker that the bindings are cleared.
   */
  private GradeDateActivity target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View saveView;

  @UiThread
  public GradeDateActivity_ViewBinding(GradeDateActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GradeDateActivity_ViewBinding(final GradeDateActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing view reports both in
    // the exception message.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'saveInfo'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", BorderTextView.class);
    saveView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so a double tap calls
    // saveInfo only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveInfo();
      }
    });
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.box, "field 'headLayout'", HeadLayout.class);
    target.et_yue_date = Utils.findRequiredViewAsType(source, R.id.et_yue_date, "field 'et_yue_date'", EditText.class);
    target.et_grade_date = Utils.findRequiredViewAsType(source, R.id.et_grade_date, "field 'et_grade_date'", EditText.class);
    target.et_shop_date = Utils.findRequiredViewAsType(source, R.id.et_shop_date, "field 'et_shop_date'", EditText.class);
    target.switch_online = Utils.findRequiredViewAsType(source, R.id.switch_online, "field 'switch_online'", SwitchButton.class);
    target.et_grade_rate = Utils.findRequiredViewAsType(source, R.id.et_grade_rate, "field 'et_grade_rate'", EditText.class);
    target.et_single_money = Utils.findRequiredViewAsType(source, R.id.et_single_money, "field 'et_single_money'", EditText.class);
    target.et_alliance_inteval = Utils.findRequiredViewAsType(source, R.id.et_alliance_inteval, "field 'et_alliance_inteval'", EditText.class);
    target.et_alliance_date = Utils.findRequiredViewAsType(source, R.id.et_alliance_date, "field 'et_alliance_date'", EditText.class);
    // The layout id is et_alliance_grade_rate, while the field it fills is named
    // et_alliance_grade_raet.
    target.et_alliance_grade_raet = Utils.findRequiredViewAsType(source, R.id.et_alliance_grade_rate, "field 'et_alliance_grade_raet'", EditText.class);
    target.et_alliance_single_money = Utils.findRequiredViewAsType(source, R.id.et_alliance_single_money, "field 'et_alliance_single_money'", EditText.class);
    target.et_alliance_limit_money = Utils.findRequiredViewAsType(source, R.id.et_alliance_limit_money, "field 'et_alliance_limit_money'", EditText.class);
    target.et_alliance_invetal_date = Utils.findRequiredViewAsType(source, R.id.et_alliance_invetal_date, "field 'et_alliance_invetal_date'", EditText.class);
    target.rl_online_money = Utils.findRequiredViewAsType(source, R.id.rl_online_money, "field 'rl_online_money'", RelativeLayout.class);
    target.et_online_money = Utils.findRequiredViewAsType(source, R.id.et_online_money, "field 'et_online_money'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeDateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_save = null;
    target.headLayout = null;
    target.et_yue_date = null;
    target.et_grade_date = null;
    target.et_shop_date = null;
    target.switch_online = null;
    target.et_grade_rate = null;
    target.et_single_money = null;
    target.et_alliance_inteval = null;
    target.et_alliance_date = null;
    target.et_alliance_grade_raet = null;
    target.et_alliance_single_money = null;
    target.et_alliance_limit_money = null;
    target.et_alliance_invetal_date = null;
    target.rl_online_money = null;
    target.et_online_money = null;

    // Removes the listener so it stops holding a reference to the activity through target.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
