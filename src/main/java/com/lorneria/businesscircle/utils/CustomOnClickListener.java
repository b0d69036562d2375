package com.lorneria.businesscircle.utils;

import android.view.View;

/**
 * A click listener that tells a normal tap from a fast repeat: a tap more than
 * {@link #MIN_CLICK_DELAY_TIME} ms after the last one is a single click, a quicker one a fast click.
 */
public abstract class CustomOnClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;

    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onSingleClick();
        } else {
            onFastClick();
        }
    }

    protected abstract void onSingleClick();

    protected abstract void onFastClick();
}
