package com.velnetor.normallib.wallet.deposit;

import android.view.View;

/** When the soft keyboard comes up (the window gets shorter), scrolls the page so the next button shows. */
class KeyboardLayoutListener implements View.OnLayoutChangeListener {
    final DepositFragment fragment;

    KeyboardLayoutListener(DepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (!fragment.isAdded() || fragment.scrollView == null) return;
        if (oldBottom != 0 && bottom < oldBottom) {
            fragment.scrollView.post(() -> fragment.scrollView.smoothScrollTo(0, fragment.nextButton.getBottom()));
        }
    }
}
