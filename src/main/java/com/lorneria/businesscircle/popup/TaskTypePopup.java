/*
 * Shows a checkbox panel with three rows (all, coop, uncoop) that slides down from above when
 * shown and slides back up when dismissed. Only the width/height constructor fills the public row
 * and checkbox fields and centres the popup horizontally; the other three constructors leave those
 * fields null, so callers that read them must use that constructor. The content comes from
 * layout_task_top, which the superclass obtains through onCreateContentView.
 */
package com.lorneria.businesscircle.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.utils.CommonsUtils;

import razerdp.basepopup.BasePopupWindow;

//任务类型
public class TaskTypePopup extends BasePopupWindow {
    public CheckBox cb_all;
    public CheckBox cb_coop;
    public CheckBox cb_uncoop;
    public RelativeLayout rl_all;
    public RelativeLayout rl_coop;
    public RelativeLayout rl_uncoop;

    public TaskTypePopup(Context context) {
        super(context);
    }

    public TaskTypePopup(Context context, boolean delayInit) {
        super(context, delayInit);
    }

    public TaskTypePopup(Context context, int width, int height) {
        super(context, width, height);
        // These lookups rely on the superclass constructor having already created the content view
        // through onCreateContentView; without it they would find nothing.
        this.rl_all = (RelativeLayout) this.findViewById(R.id.rl_all);
        this.rl_coop = (RelativeLayout) this.findViewById(R.id.rl_coop);
        this.rl_uncoop = (RelativeLayout) this.findViewById(R.id.rl_uncoop);
        this.cb_all = (CheckBox) this.findViewById(R.id.cb_all);
        this.cb_coop = (CheckBox) this.findViewById(R.id.cb_coop);
        this.cb_uncoop = (CheckBox) this.findViewById(R.id.cb_uncoop);
        this.setPopupGravity(Gravity.CENTER_HORIZONTAL);
        this.initView();
    }

    public TaskTypePopup(Context context, int width, int height, boolean delayInit) {
        super(context, width, height, delayInit);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_task_top);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Starts 350 dp (converted to this screen's pixels) above the resting spot and ends at
        // offset 0 over 450 ms; tension 1.0 lets it pass slightly beyond the end before settling.
        TranslateAnimation show = new TranslateAnimation(0, 0,
                -CommonsUtils.dp2px(getContext(), 350), 0);
        show.setInterpolator(new OvershootInterpolator(1.0F));
        show.setDuration(450l);
        return show;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Runs from 0 up to the same 350 dp offset in 450 ms, but tension -4 makes the curve dip
        // first: at 10% of the time the value is about -0.05, so the panel moves roughly 18 dp
        // downward before it rises.
        TranslateAnimation dismiss = new TranslateAnimation(0, 0,
                0, -CommonsUtils.dp2px(getContext(), 350));
        dismiss.setInterpolator(new OvershootInterpolator(-4f));
        dismiss.setDuration(450l);
        return dismiss;
    }

    private void initView() {
        // Called only from the width/height constructor, after the view lookups.
        this.setBackground(0);
    }
}
