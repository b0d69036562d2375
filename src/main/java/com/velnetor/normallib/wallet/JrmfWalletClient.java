package com.velnetor.normallib.wallet;

import android.support.v4.app.FragmentActivity;

import com.velnetor.normallib.base.fragment.DialogDisplay;
import com.velnetor.normallib.wallet.http.WalletHttpManager;

/** The wallet's entry point: checks the user with the server, then opens the wallet. */
public class JrmfWalletClient {

    public static void openWallet(FragmentActivity fromActivity, String userId, String thirdToken, String userName, String userIcon) {
        DialogDisplay.getInstance().dialogLoading(fromActivity, "加载中...");
        WalletHttpManager.checkUser(fromActivity, userId, thirdToken, userName, userIcon,
                new CheckUserCallback(fromActivity, userId, thirdToken, userName, userIcon));
    }
}
