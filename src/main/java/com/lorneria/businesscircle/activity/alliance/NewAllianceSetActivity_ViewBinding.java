/*
 * Butter Knife binding for NewAllianceSetActivity. It assigns the two bound fields and gives each
 * of the four setting rows a debounced click listener that calls the matching @OnClick method.
 * Each clicked view is kept in a field so unbind can remove its listener before clearing the
 * fields. unbind can run once; a second call throws IllegalStateException.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

public class NewAllianceSetActivity_ViewBinding implements Unbinder {
  private NewAllianceSetActivity target;

  /**
   * Views kept only so unbind can detach their click listeners.
   */
  private View view2131296492;

  private View view2131297387;

  private View view2131297715;

  private View view2131297381;

  @UiThread
  public NewAllianceSetActivity_ViewBinding(NewAllianceSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAllianceSetActivity_ViewBinding(final NewAllianceSetActivity target, View source) {
    this.target = target;

    View view;
    // cooper_set is both a field and a click source, so it is found once and then cast; the error
    // text names both uses.
    view = Utils.findRequiredView(source, R.id.cooper_set, "field 'cooper_set' and method 'toCooperSet'");
    target.cooper_set = Utils.castView(view, R.id.cooper_set, "field 'cooper_set'", TextView.class);
    view2131296492 = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a quick double tap
    // opens the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCooperSet();
      }
    });
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", HeadLayout.class);
    // A view bound only for a method is looked up but not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.protocol_set, "method 'toProtocolSet'");
    view2131297387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toProtocolSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_cooper_set, "method 'toShopCooperSet'");
    view2131297715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShopCooperSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.profession_score_set, "method 'toProfession_score'");
    view2131297381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toProfession_score();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAllianceSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cooper_set = null;
    target.headLayout = null;

    // Removing each listener drops its reference to the activity before the view field is cleared.
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297715.setOnClickListener(null);
    view2131297715 = null;
    view2131297381.setOnClickListener(null);
    view2131297381 = null;
  }
}
