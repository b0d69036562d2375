/*
 * Handles the withdrawal reply for the fragment that sent it. The password field is kept so a
 * refusal can empty it.
 */
package com.velnetor.normallib.wallet.deposit;

import com.velnetor.normallib.R;
import com.velnetor.normallib.base.fragment.DialogDisplay;
import com.velnetor.normallib.base.http.OkHttpModelCallBack;
import com.velnetor.normallib.base.utils.ToastUtil;
import com.velnetor.normallib.base.view.passwordview.GridPasswordView;
import com.velnetor.normallib.wallet.http.model.CheckResponse;

/**
 * The withdrawal reply: success closes the password dialog, shows the message and reloads the account
 * (balance and limits); a refusal shows the server's message and clears the password for another try.
 */
class DepositCallback extends OkHttpModelCallBack<CheckResponse> {
    final DepositFragment fragment;
    final GridPasswordView view;

    DepositCallback(DepositFragment fragment, GridPasswordView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onSuccess(CheckResponse t) {
        // The loading dialog is closed first, before the finishing check, so it is removed even
        // when the rest is skipped.
        DialogDisplay.getInstance().dialogCloseLoading(fragment.activity);
        // Nothing else runs on a finishing activity, so no toast and no reload.
        if (fragment.activity.isFinishing()) return;
        // A null reply, such as one parsed from an empty body, falls into the failure branch with
        // the network-error text.
        if (t != null && t.isSuccess()) {
            if (fragment.passwordDialog != null) {
                // The state-loss variant dismisses without throwing if the activity state has
                // already been saved.
                fragment.passwordDialog.dismissAllowingStateLoss();
            }
            // A success with no server message still shows a default notice.
            ToastUtil.showToast(fragment.activity, t.respmsg == null ? "提现申请已提交" : t.respmsg);
            fragment.loadInfo();
        } else {
            view.clearPassword();
            ToastUtil.showToast(fragment.activity, t == null ? fragment.activity.getString(R.string.jrmf_w_net_error_l) : t.respmsg);
        }
    }

    @Override
    public void onFail(String message) {
        DialogDisplay.getInstance().dialogCloseLoading(fragment.activity);
        // A transport failure also clears the password, so the user must type all six digits
        // again.
        view.clearPassword();
        ToastUtil.showToast(fragment.activity, fragment.activity.getString(R.string.jrmf_w_net_error_l));
    }
}
