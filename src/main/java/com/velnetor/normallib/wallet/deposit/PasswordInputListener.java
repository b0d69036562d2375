/*
 * Passes a completed password field on to the fragment's withdrawal request.
 */
package com.velnetor.normallib.wallet.deposit;

import com.velnetor.normallib.base.view.passwordview.GridPasswordView;

/** A full payment password submits the withdrawal. */
class PasswordInputListener {
    final DepositFragment fragment;

    PasswordInputListener(DepositFragment fragment) {
        this.fragment = fragment;
    }

    void onInputFinish(GridPasswordView view) {
        // The field itself is handed on, so the reply callback can clear it after a refusal.
        fragment.reqDeposit(view);
    }
}
