package com.velnetor.normallib.wallet.deposit;

import com.velnetor.normallib.base.fragment.InputPwdErrorDialogFragment;

/** The fee confirmation: 取消 closes it, 确定 goes on to the password. */
class FeeDialogListener implements InputPwdErrorDialogFragment.InputPwdErrorListener {
    final DepositFragment fragment;

    FeeDialogListener(DepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeft() {
    }

    @Override
    public void onRight() {
        fragment.showDialog();
    }
}
