/*
 * Butter Knife binding for CreateVipActivity: the constructor looks up each view by id in the
 * given root and stores it in the matching @BindView field, and unbind sets those same fields back
 * to null. The two-argument constructor does the work, and the one-argument form supplies the
 * window's decor view as the root.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.BorderTextView;
import com.lorneria.businesscircle.view.HeadLayout;

public class CreateVipActivity_ViewBinding implements Unbinder {
  private CreateVipActivity target;

  @UiThread
  public CreateVipActivity_ViewBinding(CreateVipActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateVipActivity_ViewBinding(CreateVipActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, naming the field in the message; the same holds for each line below.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", HeadLayout.class);
    target.et_shop_name = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'et_shop_name'", EditText.class);
    target.et_favarable = Utils.findRequiredViewAsType(source, R.id.et_favarable, "field 'et_favarable'", EditText.class);
    target.tv_card_type = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tv_card_type'", TextView.class);
    target.rg_main = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rg_main'", RadioGroup.class);
    target.et_update_num = Utils.findRequiredViewAsType(source, R.id.et_update_num, "field 'et_update_num'", EditText.class);
    target.et_grade_rate = Utils.findRequiredViewAsType(source, R.id.et_grade_rate, "field 'et_grade_rate'", EditText.class);
    target.et_ticheng_rate = Utils.findRequiredViewAsType(source, R.id.et_ticheng_rate, "field 'et_ticheng_rate'", EditText.class);
    target.et_reward = Utils.findRequiredViewAsType(source, R.id.et_reward, "field 'et_reward'", EditText.class);
    target.et_max_password = Utils.findRequiredViewAsType(source, R.id.et_max_password, "field 'et_max_password'", EditText.class);
    target.et_yue_date = Utils.findRequiredViewAsType(source, R.id.et_yue_date, "field 'et_yue_date'", EditText.class);
    target.et_grade_date = Utils.findRequiredViewAsType(source, R.id.et_grade_date, "field 'et_grade_date'", EditText.class);
    target.et_shop_grade_date = Utils.findRequiredViewAsType(source, R.id.et_shop_grade_date, "field 'et_shop_grade_date'", EditText.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", BorderTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateVipActivity target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the view fields, so even if later lines fail, another call is
    // rejected.
    this.target = null;

    target.headLayout = null;
    target.et_shop_name = null;
    target.et_favarable = null;
    target.tv_card_type = null;
    target.rg_main = null;
    target.et_update_num = null;
    target.et_grade_rate = null;
    target.et_ticheng_rate = null;
    target.et_reward = null;
    target.et_max_password = null;
    target.et_yue_date = null;
    target.et_grade_date = null;
    target.et_shop_grade_date = null;
    target.tv_save = null;
  }
}
