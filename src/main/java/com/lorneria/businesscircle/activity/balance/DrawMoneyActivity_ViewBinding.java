/*
 * Wires DrawMoneyActivity to its layout by finding eight views into the activity's fields and
 * attaching click listeners that call setAllMoney, sendCode and drawMoney. The three clicked views
 * are kept in fields so unbind can detach their listeners. unbind then nulls everything and throws
 * if it is called again.
 */
package com.lorneria.businesscircle.activity.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

public class DrawMoneyActivity_ViewBinding implements Unbinder {
  private DrawMoneyActivity target;

  /**
   * Holds the clicked views tv_all_money, tv_send_code and tv_tranfer, in that order.
   */
  private View view2131297922;

  private View view2131298514;

  private View view2131298620;

  @UiThread
  public DrawMoneyActivity_ViewBinding(DrawMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners call back into it.
   */
  @UiThread
  public DrawMoneyActivity_ViewBinding(final DrawMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head, "field 'headLayout'", HeadLayout.class);
    target.tv_bind_card = Utils.findRequiredViewAsType(source, R.id.tv_bind_card, "field 'tv_bind_card'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.et_draw_money = Utils.findRequiredViewAsType(source, R.id.et_draw_money, "field 'et_draw_money'", EditText.class);
    // tv_all_money and tv_send_code are both a field and a click source. Each is found once as a
    // plain View, cast for the field and given a listener, and a wrong type fails in castView.
    view = Utils.findRequiredView(source, R.id.tv_all_money, "field 'tv_all_money' and method 'setAllMoney'");
    target.tv_all_money = Utils.castView(view, R.id.tv_all_money, "field 'tv_all_money'", TextView.class);
    view2131297922 = view;
    // The debouncing listener drops taps that arrive before the previous tap has been handled, so
    // a quick double tap makes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAllMoney();
      }
    });
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'sendCode'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    view2131298514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // tv_tranfer has no field on the activity; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_tranfer, "method 'drawMoney'");
    view2131298620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.drawMoney();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;
    target.tv_bind_card = null;
    target.tv_balance = null;
    target.et_draw_money = null;
    target.tv_all_money = null;
    target.et_code = null;
    target.tv_send_code = null;
    target.tv_phone = null;

    // Removing the listeners stops the views from referring to the activity through the anonymous
    // classes.
    view2131297922.setOnClickListener(null);
    view2131297922 = null;
    view2131298514.setOnClickListener(null);
    view2131298514 = null;
    view2131298620.setOnClickListener(null);
    view2131298620 = null;
  }
}
