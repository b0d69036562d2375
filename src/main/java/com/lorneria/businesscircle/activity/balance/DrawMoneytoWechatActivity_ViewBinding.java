/*
 * Binds DrawMoneytoWechatActivity's annotated view fields and click methods by looking up each id
 * in a source view and assigning it to the activity. Three clickable views are also kept in fields
 * of their own so that unbind can later remove their listeners. unbind clears every field it set
 * and may run only once per binding.
 */
package com.lorneria.businesscircle.activity.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

public class DrawMoneytoWechatActivity_ViewBinding implements Unbinder {
  private DrawMoneytoWechatActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View view2131297922;

  private View view2131298514;

  private View view2131298620;

  @UiThread
  public DrawMoneytoWechatActivity_ViewBinding(DrawMoneytoWechatActivity target) {
    // With no source view given, the window's decor view is searched, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawMoneytoWechatActivity_ViewBinding(final DrawMoneytoWechatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, naming the
    // field in the message.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", HeadLayout.class);
    target.tv_bind_card = Utils.findRequiredViewAsType(source, R.id.tv_bind_card, "field 'tv_bind_card'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.et_draw_money = Utils.findRequiredViewAsType(source, R.id.et_draw_money, "field 'et_draw_money'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_all_money, "field 'tv_all_money' and method 'setAllMoney'");
    target.tv_all_money = Utils.castView(view, R.id.tv_all_money, "field 'tv_all_money'", TextView.class);
    view2131297922 = view;
    // Butter Knife's debouncing listener drops clicks that arrive right after one it has just
    // handled, so a quick double tap runs setAllMoney once.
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
    // The tv_phone field is filled from the et_phone id; its type is TextView.
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'tv_phone'", TextView.class);
    target.ll_draw_money = Utils.findRequiredViewAsType(source, R.id.ll_draw_money, "field 'll_draw_money'", LinearLayout.class);
    target.et_real_name = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'et_real_name'", EditText.class);
    // tv_tranfer has no field in the activity; it is looked up only to attach the drawMoney click
    // handler.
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
    DrawMoneytoWechatActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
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
    target.ll_draw_money = null;
    target.et_real_name = null;

    // Detaching listeners ensures no later click calls methods on the released activity.
    view2131297922.setOnClickListener(null);
    view2131297922 = null;
    view2131298514.setOnClickListener(null);
    view2131298514 = null;
    view2131298620.setOnClickListener(null);
    view2131298620 = null;
  }
}
