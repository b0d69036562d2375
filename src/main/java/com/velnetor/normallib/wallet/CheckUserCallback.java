/*
 * Handles the reply of the wallet user check that JrmfWalletClient.openWallet sends. It closes the
 * loading dialog that call opened, then opens MyWalletActivity when the status is "success", or
 * else toasts the server's message or a network-error text.
 */
package com.velnetor.normallib.wallet;

import android.app.Activity;

import com.velnetor.normallib.R;
import com.velnetor.normallib.base.fragment.DialogDisplay;
import com.velnetor.normallib.base.http.OkHttpModelCallBack;
import com.velnetor.normallib.base.utils.ToastUtil;
import com.velnetor.normallib.wallet.http.model.CheckResponse;
import com.velnetor.normallib.wallet.ui.MyWalletActivity;

final class CheckUserCallback extends OkHttpModelCallBack<CheckResponse> {
    final Activity fromActivity;
    final String userId;
    final String thirdToken;
    final String userName;
    final String userIcon;

    /**
     * Keeps the user's details from the request so a successful check can pass them on to
     * MyWalletActivity.start.
     */
    CheckUserCallback(Activity activity, String userId, String thirdToken, String userName, String userIcon) {
        this.fromActivity = activity;
        this.userId = userId;
        this.thirdToken = thirdToken;
        this.userName = userName;
        this.userIcon = userIcon;
    }

    public void onSuccess(CheckResponse response) {
        // Once the activity is finishing, the reply is dropped, so no dialog call, toast or new
        // screen starts from a closing page.
        if (!this.fromActivity.isFinishing()) {
            DialogDisplay.getInstance().dialogCloseLoading(this.fromActivity);
            if (response.isSuccess()) {
                MyWalletActivity.start(this.fromActivity, this.userId, this.thirdToken, this.userName, this.userIcon);
            } else {
                ToastUtil.showToast(this.fromActivity, response.respmsg);
            }

        }
    }

    public void onFail(String message) {
        if (!this.fromActivity.isFinishing()) {
            DialogDisplay.getInstance().dialogCloseLoading(this.fromActivity);
            ToastUtil.showToast(this.fromActivity, this.fromActivity.getString(R.string.jrmf_w_net_error_l));
        }
    }
}
