package com.velnetor.normallib.wallet;

import android.app.Activity;

import com.velnetor.normallib.R;
import com.velnetor.normallib.base.fragment.DialogDisplay;
import com.velnetor.normallib.base.http.OkHttpModelCallBack;
import com.velnetor.normallib.base.utils.ToastUtil;
import com.velnetor.normallib.wallet.http.model.CheckResponse;
import com.velnetor.normallib.wallet.ui.MyWalletActivity;

/**
 * Callback for the wallet check request; it holds the caller's activity and the user details so it
 * can open the wallet page once the check succeeds.
 */
final class JrmfWalletClient$1 extends OkHttpModelCallBack<CheckResponse> {
    final Activity val$fromActivity;
    final String val$userId;
    final String val$thirdToken;
    final String val$userName;
    final String val$userIcon;

    JrmfWalletClient$1(Activity activity, String userId, String thirdToken, String userName, String userIcon) {
        this.val$fromActivity = activity;
        this.val$userId = userId;
        this.val$thirdToken = thirdToken;
        this.val$userName = userName;
        this.val$userIcon = userIcon;
    }

    public void onSuccess(CheckResponse response) {
        // Both outcomes are skipped if the activity is already finishing, so neither the dialog
        // nor a toast is shown on a dying activity and the wallet page is not started.
        if (!this.val$fromActivity.isFinishing()) {
            DialogDisplay.getInstance().dialogCloseLoading(this.val$fromActivity);
            if (response.isSuccess()) {
                MyWalletActivity.start(this.val$fromActivity, this.val$userId, this.val$thirdToken, this.val$userName, this.val$userIcon);
            } else {
                // A failed check shows the server's message and does not open the wallet.
                ToastUtil.showToast(this.val$fromActivity, response.respmsg);
            }

        }
    }

    public void onFail(String message) {
        if (!this.val$fromActivity.isFinishing()) {
            DialogDisplay.getInstance().dialogCloseLoading(this.val$fromActivity);
            ToastUtil.showToast(this.val$fromActivity, this.val$fromActivity.getString(R.string.jrmf_w_net_error_l));
        }
    }
}
