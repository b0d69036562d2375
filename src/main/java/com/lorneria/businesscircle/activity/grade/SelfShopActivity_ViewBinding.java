/*
 * Connects SelfShopActivity to its layout. The constructor looks up the header and the four
 * EditText fields by id and sends taps on tv_save to saveInfo; unbind reverses this. Lookups throw
 * when a view is missing or has the wrong type, so the layout must contain all six ids.
 */
package com.lorneria.businesscircle.activity.grade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

public class SelfShopActivity_ViewBinding implements Unbinder {
  private SelfShopActivity target;
  private View viewSave;

  @UiThread
  public SelfShopActivity_ViewBinding(SelfShopActivity target) {
    // The decor view is the search root, so every bound id must sit inside the activity's window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfShopActivity_ViewBinding(final SelfShopActivity target, View source) {
    this.target = target;

    View view;
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", HeadLayout.class);
    target.et_grade_rate = Utils.findRequiredViewAsType(source, R.id.et_grade_rate, "field 'et_grade_rate'", EditText.class);
    target.et_single_money = Utils.findRequiredViewAsType(source, R.id.et_single_money, "field 'et_single_money'", EditText.class);
    target.et_alliance_inteval = Utils.findRequiredViewAsType(source, R.id.et_alliance_inteval, "field 'et_alliance_inteval'", EditText.class);
    target.et_alliance_date = Utils.findRequiredViewAsType(source, R.id.et_alliance_date, "field 'et_alliance_date'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'saveInfo'");
    viewSave = view;
    // Debouncing drops clicks that follow in quick succession, so a fast double tap posts the
    // settings only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.saveInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfShopActivity target = this.target;
    // target is cleared on the first call, so calling unbind twice throws instead of failing later
    // on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;
    target.et_grade_rate = null;
    target.et_single_money = null;
    target.et_alliance_inteval = null;
    target.et_alliance_date = null;

    // Removing the listener drops the callback's hold on the activity, which otherwise would stay
    // reachable through viewSave.
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
