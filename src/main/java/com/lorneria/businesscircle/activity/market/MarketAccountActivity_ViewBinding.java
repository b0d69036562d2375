/*
 * Connects a MarketAccountActivity to the views in its layout and sends six views' clicks to the
 * activity's handler methods. The constructor looks up each required view under a root view and
 * stores it in the matching activity field. Clickable views are also kept in this object so their
 * listeners can be removed later. unbind clears the activity fields and detaches those listeners.
 * It can succeed only once, because it nulls target first and a second call then finds it null and
 * throws.
 */
package com.lorneria.businesscircle.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.BorderTextView;
import com.lorneria.businesscircle.view.HeadLayout;

public class MarketAccountActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It stays non-null until unbind, and unbind uses null here to mean the
     * bindings are already cleared.
     */
    private MarketAccountActivity target;

    /**
     * These six fields hold the views that got click listeners, so unbind can remove the listeners
     * after the activity's own fields are nulled.
     */
    private View rlAccountYueView;
    private View tvAccountOutView;
    private View tvRechargeView;
    private View rlGradeYueView;
    private View tvGradeOutView;
    private View rlLockYueView;

    @UiThread
    public MarketAccountActivity_ViewBinding(MarketAccountActivity target) {
        // Searches the whole window decor view, so the activity's content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MarketAccountActivity_ViewBinding(final MarketAccountActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted text only names the field in that error.
        target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", HeadLayout.class);
        // The view is found once, then used both as the cast field value and as the click target.
        // The local is reused for each clickable view, but each listener calls through the final
        // target rather than through the local.
        view = Utils.findRequiredView(source, R.id.rl_account_yue, "field 'rl_account_yue' and method 'account_yue'");
        target.rl_account_yue = Utils.castView(view, R.id.rl_account_yue, "field 'rl_account_yue'", RelativeLayout.class);
        rlAccountYueView = view;
        // The debouncing listener makes a rapid double tap call the handler only once, so one tap
        // opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.account_yue();
            }
        });
        // Bound with no click handler and only filled in by the activity.
        target.tv_account_yue = Utils.findRequiredViewAsType(source, R.id.tv_account_yue, "field 'tv_account_yue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_account_out, "field 'tv_account_out' and method 'accountMoneyOut'");
        target.tv_account_out = Utils.castView(view, R.id.tv_account_out, "field 'tv_account_out'", BorderTextView.class);
        tvAccountOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.accountMoneyOut();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tv_recharge' and method 'accountMoneyReCharge'");
        target.tv_recharge = Utils.castView(view, R.id.tv_recharge, "field 'tv_recharge'", BorderTextView.class);
        tvRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.accountMoneyReCharge();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_grade_yue, "field 'rl_grade_yue' and method 'gradeDetail'");
        target.rl_grade_yue = Utils.castView(view, R.id.rl_grade_yue, "field 'rl_grade_yue'", RelativeLayout.class);
        rlGradeYueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.gradeDetail();
            }
        });
        target.tv_grade_yue = Utils.findRequiredViewAsType(source, R.id.tv_grade_yue, "field 'tv_grade_yue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_grade_out, "field 'tv_grade_out' and method 'gradeOut'");
        target.tv_grade_out = Utils.castView(view, R.id.tv_grade_out, "field 'tv_grade_out'", BorderTextView.class);
        tvGradeOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.gradeOut();
            }
        });
        // tv_grade_in is bound as a BorderTextView but gets no click listener here, unlike
        // tv_grade_out.
        target.tv_grade_in = Utils.findRequiredViewAsType(source, R.id.tv_grade_in, "field 'tv_grade_in'", BorderTextView.class);
        view = Utils.findRequiredView(source, R.id.rl_lock_yue, "field 'rl_lock_yue' and method 'lockMoneyDetail'");
        target.rl_lock_yue = Utils.castView(view, R.id.rl_lock_yue, "field 'rl_lock_yue'", RelativeLayout.class);
        rlLockYueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.lockMoneyDetail();
            }
        });
        target.tv_lock_yue = Utils.findRequiredViewAsType(source, R.id.tv_lock_yue, "field 'tv_lock_yue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MarketAccountActivity target = this.target;
        // A second unbind fails here instead of silently nulling fields that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeated or overlapping call hits the check above.
        this.target = null;

        target.headLayout = null;
        target.rl_account_yue = null;
        target.tv_account_yue = null;
        target.tv_account_out = null;
        target.tv_recharge = null;
        target.rl_grade_yue = null;
        target.tv_grade_yue = null;
        target.tv_grade_out = null;
        target.tv_grade_in = null;
        target.rl_lock_yue = null;
        target.tv_lock_yue = null;

        // Removing the listeners stops these views from keeping references, through the anonymous
        // listeners, to the activity that was unbound.
        rlAccountYueView.setOnClickListener(null);
        rlAccountYueView = null;
        tvAccountOutView.setOnClickListener(null);
        tvAccountOutView = null;
        tvRechargeView.setOnClickListener(null);
        tvRechargeView = null;
        rlGradeYueView.setOnClickListener(null);
        rlGradeYueView = null;
        tvGradeOutView.setOnClickListener(null);
        tvGradeOutView = null;
        rlLockYueView.setOnClickListener(null);
        rlLockYueView = null;
    }
}
