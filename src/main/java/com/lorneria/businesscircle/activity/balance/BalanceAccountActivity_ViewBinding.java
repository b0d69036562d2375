/*
 * Butter Knife binding for BalanceAccountActivity. The constructor looks up each view in the
 * source view and assigns the activity's fields. Four of those views also get debouncing click
 * listeners that forward to the activity's @OnClick methods. tv_back is only assigned here,
 * because the activity sets its click listener itself in initialize. unbind reverses all of this:
 * it nulls the fields and removes the listeners.
 */
package com.lorneria.businesscircle.activity.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;

public class BalanceAccountActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also makes it the marker that the bindings have already been
     * cleared.
     */
    private BalanceAccountActivity target;

    /**
     * These clickable views are kept so that unbind can remove their listeners later.
     */
    private View tvMenuView;
    private View tvDrawMoneyView;
    private View tvBankCardView;
    private View tvDrawMoneyDetailView;

    @UiThread
    public BalanceAccountActivity_ViewBinding(BalanceAccountActivity target) {
        // With no source given, views are searched under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BalanceAccountActivity_ViewBinding(final BalanceAccountActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.tv_account_balance = Utils.findRequiredViewAsType(source, R.id.tv_account_yue, "field 'tv_account_balance'", TextView.class);
        target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", ImageView.class);
        // A single lookup serves both the field and the click handler, which is why the
        // description names both.
        view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tv_menu' and method 'exChargeDetail'");
        target.tv_menu = Utils.castView(view, R.id.tv_menu, "field 'tv_menu'", TextView.class);
        tvMenuView = view;
        // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exChargeDetail();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_draw_money, "field 'tv_draw_money' and method 'toDrawMoney'");
        target.tv_draw_money = Utils.castView(view, R.id.tv_draw_money, "field 'tv_draw_money'", TextView.class);
        tvDrawMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toDrawMoney();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bank_card, "field 'tv_bank_card' and method 'toBankCard'");
        target.tv_bank_card = Utils.castView(view, R.id.tv_bank_card, "field 'tv_bank_card'", TextView.class);
        tvBankCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toBankCard();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_draw_money_detail, "field 'tv_draw_money_detail' and method 'toDrawMoneyDetail'");
        target.tv_draw_money_detail = Utils.castView(view, R.id.tv_draw_money_detail, "field 'tv_draw_money_detail'", TextView.class);
        tvDrawMoneyDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toDrawMoneyDetail();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BalanceAccountActivity target = this.target;
        // A second call to unbind fails here, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_account_balance = null;
        target.tv_back = null;
        target.tv_menu = null;
        target.tv_draw_money = null;
        target.tv_bank_card = null;
        target.tv_draw_money_detail = null;

        // Removing the listeners drops the anonymous classes, which each hold a reference to the
        // activity.
        tvMenuView.setOnClickListener(null);
        tvMenuView = null;
        tvDrawMoneyView.setOnClickListener(null);
        tvDrawMoneyView = null;
        tvBankCardView.setOnClickListener(null);
        tvBankCardView = null;
        tvDrawMoneyDetailView.setOnClickListener(null);
        tvDrawMoneyDetailView = null;
    }
}
