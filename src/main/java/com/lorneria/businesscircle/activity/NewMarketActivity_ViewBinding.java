/*
 * Connects the views of a NewMarketActivity layout to the activity's fields and sends clicks on
 * eight of them to the activity. unbind undoes all of this. The two-argument constructor looks
 * views up under a given root view. The one-argument form uses the window's decor view, so it must
 * run after the activity has set its content view. Each clicked view is kept in its own field so
 * unbind can detach its listener. unbind may run only once: it nulls target and throws on a second
 * call.
 */
package com.lorneria.businesscircle.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hanks.htextview.evaporate.EvaporateTextView;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

public class NewMarketActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeated call.
     */
    private NewMarketActivity target;

    /**
     * Each view field below holds one view that got a click listener in the constructor. It is
     * kept only so unbind can detach that listener and drop the reference.
     */
    private View view2131297029;
    private View view2131297620;
    private View view2131297525;
    private View view2131297484;
    private View view2131297572;
    private View view2131297578;
    private View view2131297512;
    private View view2131297528;

    @UiThread
    public NewMarketActivity_ViewBinding(NewMarketActivity target) {
        // Looks views up under the decor view, which holds the whole window content.
        // setContentView must already have run, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewMarketActivity_ViewBinding(final NewMarketActivity target, View source) {
        // Stored before any lookup, so unbind later clears the fields of this same activity.
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is not under source or the view is not of the
        // given class. The quoted text only names the field in that error.
        target.headlayout = Utils.findRequiredViewAsType(source, R.id.headlalyout, "field 'headlayout'", HeadLayout.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_lock_yue = Utils.findRequiredViewAsType(source, R.id.tv_lock_yue, "field 'tv_lock_yue'", TextView.class);
        target.tv_front_day = Utils.findRequiredViewAsType(source, R.id.tv_front_day, "field 'tv_front_day'", TextView.class);
        target.tv_last_day = Utils.findRequiredViewAsType(source, R.id.tv_last_day, "field 'tv_last_day'", TextView.class);
        target.tv_date_select = Utils.findRequiredViewAsType(source, R.id.tv_date_select, "field 'tv_date_select'", EvaporateTextView.class);
        // ll_date is both a field and a click target. It is found once as a plain View, cast for
        // the field and kept for unbind, so the layout is searched only once.
        view = Utils.findRequiredView(source, R.id.ll_date, "field 'll_date' and method 'selectDate'");
        target.ll_date = Utils.castView(view, R.id.ll_date, "field 'll_date'", LinearLayout.class);
        view2131297029 = view;
        // DebouncingOnClickListener drops a click that arrives right after the one before it, so a
        // quick double tap calls selectDate once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectDate();
            }
        });
        target.tv_out_date_grade = Utils.findRequiredViewAsType(source, R.id.tv_out_date_grade, "field 'tv_out_date_grade'", TextView.class);
        target.tv_grade_income = Utils.findRequiredViewAsType(source, R.id.tv_grade_income, "field 'tv_grade_income'", TextView.class);
        target.tv_balance_recharge = Utils.findRequiredViewAsType(source, R.id.tv_balance_recharge, "field 'tv_balance_recharge'", TextView.class);
        target.tv_pull_client_income = Utils.findRequiredViewAsType(source, R.id.tv_pull_client_income, "field 'tv_pull_client_income'", TextView.class);
        target.tv_rebate_income = Utils.findRequiredViewAsType(source, R.id.tv_rebate_income, "field 'tv_rebate_income'", TextView.class);
        target.tv_draw_money_account = Utils.findRequiredViewAsType(source, R.id.tv_draw_money_account, "field 'tv_draw_money_account'", TextView.class);
        target.tv_grade_publish_lock = Utils.findRequiredViewAsType(source, R.id.tv_grade_publish_lock, "field 'tv_grade_publish_lock'", TextView.class);
        target.tv_online_money = Utils.findRequiredViewAsType(source, R.id.tv_online_money, "field 'tv_online_money'", TextView.class);
        // The seven rl_ views are not activity fields; they only forward clicks. All seven call
        // the shared onClick and pass the clicked view, so one handler serves them all.
        view = Utils.findRequiredView(source, R.id.rl_tv_out_date, "method 'onClick'");
        view2131297620 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_grade_income, "method 'onClick'");
        view2131297525 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_balance_recharge, "method 'onClick'");
        view2131297484 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pull_client_income, "method 'onClick'");
        view2131297572 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_rebate_income, "method 'onClick'");
        view2131297578 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_draw_money, "method 'onClick'");
        view2131297512 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_grade_publish_lock, "method 'onClick'");
        view2131297528 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewMarketActivity target = this.target;
        // A second call sees null and throws instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the rest means the binding counts as cleared even if a later step
        // fails.
        this.target = null;

        target.headlayout = null;
        target.tv_status = null;
        target.tv_money = null;
        target.tv_lock_yue = null;
        target.tv_front_day = null;
        target.tv_last_day = null;
        target.tv_date_select = null;
        target.ll_date = null;
        target.tv_out_date_grade = null;
        target.tv_grade_income = null;
        target.tv_balance_recharge = null;
        target.tv_pull_client_income = null;
        target.tv_rebate_income = null;
        target.tv_draw_money_account = null;
        target.tv_grade_publish_lock = null;
        target.tv_online_money = null;

        // Each anonymous listener holds the activity, so it is removed from its view before the
        // view reference is dropped.
        view2131297029.setOnClickListener(null);
        view2131297029 = null;
        view2131297620.setOnClickListener(null);
        view2131297620 = null;
        view2131297525.setOnClickListener(null);
        view2131297525 = null;
        view2131297484.setOnClickListener(null);
        view2131297484 = null;
        view2131297572.setOnClickListener(null);
        view2131297572 = null;
        view2131297578.setOnClickListener(null);
        view2131297578 = null;
        view2131297512.setOnClickListener(null);
        view2131297512 = null;
        view2131297528.setOnClickListener(null);
        view2131297528 = null;
    }
}
