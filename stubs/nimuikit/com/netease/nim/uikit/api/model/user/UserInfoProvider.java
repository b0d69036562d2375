/* Stand-in for NIM UIKit's user-info provider (no artifact exists): profiles from the SDK stand-in. */
package com.netease.nim.uikit.api.model.user;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.Collections;
import java.util.List;

public class UserInfoProvider {

    /** The cached profile (a NimUserInfo), or null. */
    public UserInfo getUserInfo(String account) {
        return NIMClient.getService(UserService.class).getUserInfo(account);
    }

    /** Fetches the profile; the callback runs on the main thread (success false, code 404 when unknown). */
    public void getUserInfoAsync(final String account, final SimpleCallback<NimUserInfo> callback) {
        NIMClient.getService(UserService.class).fetchUserInfo(Collections.singletonList(account))
                .setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onSuccess(List<NimUserInfo> result) {
                        if (callback == null) return;
                        if (result == null || result.isEmpty()) {
                            callback.onResult(false, null, ResponseCode.RES_ENONEXIST);
                        } else {
                            callback.onResult(true, result.get(0), ResponseCode.RES_SUCCESS);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        if (callback != null) callback.onResult(false, null, code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (callback != null) callback.onResult(false, null, ResponseCode.RES_EXCEPTION);
                    }
                });
    }
}
