/*
 * Shows a bottom-anchored popup built on BasePopupWindow. Its content comes from layout_pop_send,
 * with a text field, a send text view and a container exposed as public fields for callers to wire
 * up. It slides in on show and out on dismiss. Only the width/height constructor looks up those
 * fields, sets gravity and runs initView, so with the other constructors the fields stay null.
 */
package com.lorneria.businesscircle.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorneria.businesscircle.R;

import razerdp.basepopup.BasePopupWindow;

public class CustomPopupForSend extends BasePopupWindow {

    public EditText et_appraise;
    public TextView send_appraise;
    public RelativeLayout rl_appraise;

    public CustomPopupForSend(Context context) {
        super(context);
    }

    public CustomPopupForSend(Context context, boolean delayInit) {
        super(context, delayInit);
    }

    public CustomPopupForSend(Context context, int width, int height) {
        super(context, width, height);

        // These lookups run after super returns, so the popup content is in place before the
        // fields are read.
        et_appraise=findViewById(R.id.et_appraise);
        send_appraise=findViewById(R.id.send_appraise);
        rl_appraise=findViewById(R.id.rl_appraise);

        setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        initView();
    }

    public CustomPopupForSend(Context context, int width, int height, boolean delayInit) {
        super(context, width, height, delayInit);
    }

    @Override
    public View onCreateContentView() {
        View popupView = createPopupById(R.layout.layout_pop_send);

        return popupView;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Moves vertically from 1.0f to 0 over 350 ms; the dismiss animation uses the same values
        // reversed.
        return getTranslateVerticalAnimation(1.0f, 0, 350);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1.0f, 350);
    }

    private void initView(){
        // Passes 0 as the popup background.
        setBackground(0);

    }
}
