/*
 * Butter Knife binding for AccountRechangeFragment. The constructor finds each required view in
 * the inflated layout and assigns it to the fragment's matching field, and unbind clears those
 * fields again.
 */
package com.lorneria.businesscircle.fragment.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AccountRechangeFragment_ViewBinding implements Unbinder {
  private AccountRechangeFragment target;

  @UiThread
  public AccountRechangeFragment_ViewBinding(AccountRechangeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has another
    // type. The tv_month field is looked up under R.id.tv_date.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_month'", TextView.class);
    target.tv_reCharge_num = Utils.findRequiredViewAsType(source, R.id.recharge_num, "field 'tv_reCharge_num'", TextView.class);
    target.tv_recharge_money = Utils.findRequiredViewAsType(source, R.id.recharge_money, "field 'tv_recharge_money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountRechangeFragment target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tv_month = null;
    target.tv_reCharge_num = null;
    target.tv_recharge_money = null;
  }
}
