/*
 * Connects a NewMarketAccountActivity to its header, status-bar spacer and two amount text views.
 * It also sends clicks on three further views to the activity's handlers. The clicked views are
 * stored here and not in the activity. unbind nulls the activity fields and removes those
 * listeners, and a second unbind throws.
 */
package com.lorneria.businesscircle.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

public class NewMarketAccountActivity_ViewBinding implements Unbinder {
    private NewMarketAccountActivity target;

    /**
     * These three views are kept only so unbind can detach their listeners. The activity has no
     * fields for them.
     */
    private View tvAccountOutView;
    private View tvRechargeView;
    private View rlLockYueView;

    @UiThread
    public NewMarketAccountActivity_ViewBinding(NewMarketAccountActivity target) {
        // Looks views up from the window decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewMarketAccountActivity_ViewBinding(final NewMarketAccountActivity target, View source) {
        this.target = target;

        View view;
        // The id is headlalyout, and it fills the activity's headlayout field.
        target.headlayout = Utils.findRequiredViewAsType(source, R.id.headlalyout, "field 'headlayout'", HeadLayout.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_lock_yue = Utils.findRequiredViewAsType(source, R.id.tv_lock_yue, "field 'tv_lock_yue'", TextView.class);
        // Found only for its click method. The lookup still throws if tv_account_out is missing
        // from the layout.
        view = Utils.findRequiredView(source, R.id.tv_account_out, "method 'accountMoneyOut'");
        tvAccountOutView = view;
        // The debounced listener collapses a rapid double tap into one call, so only one transfer
        // screen opens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.accountMoneyOut();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'accountMoneyReCharge'");
        tvRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.accountMoneyReCharge();
            }
        });
        // Clicking rl_lock_yue calls lockMoneyDetail, which opens OutDataActivity.
        view = Utils.findRequiredView(source, R.id.rl_lock_yue, "method 'lockMoneyDetail'");
        rlLockYueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.lockMoneyDetail();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewMarketAccountActivity target = this.target;
        // Reached on a second unbind, because target is set to null just below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.headlayout = null;
        target.tv_status = null;
        target.tv_money = null;
        target.tv_lock_yue = null;

        // Detaching the listeners ends the views' references to the activity through the anonymous
        // listeners.
        tvAccountOutView.setOnClickListener(null);
        tvAccountOutView = null;
        tvRechargeView.setOnClickListener(null);
        tvRechargeView = null;
        rlLockYueView.setOnClickListener(null);
        rlLockYueView = null;
    }
}
