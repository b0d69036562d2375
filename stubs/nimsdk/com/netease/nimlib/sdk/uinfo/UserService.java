/* Stand-in for the NIM IM SDK's UserService (SDK not served): profiles from the local store. */
package com.netease.nimlib.sdk.uinfo;

import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalInvocationFuture;
import com.netease.nimlib.sdk.NimLocalStore;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;
import java.util.Map;

public class UserService {

    /** The cached profile, or null when the store does not know the account. */
    public NimUserInfo getUserInfo(String account) {
        return NimLocalStore.get().getUser(account);
    }

    /** "Fetches" the profiles: answers with those the store knows (there is no server to ask). */
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        if (accounts == null) {
            return LocalInvocationFuture.failed(ResponseCode.RES_EPARAM);
        }
        return LocalInvocationFuture.success(NimLocalStore.get().getUsers(accounts));
    }

    /** Updates the signed-in account's own profile and notifies observeUserInfoUpdate. */
    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        String self = NimLocalStore.get().getAccount();
        if (TextUtils.isEmpty(self)) {
            return LocalInvocationFuture.failed(ResponseCode.RES_EUNAUTHORIZED);
        }
        if (fields == null || fields.isEmpty()) {
            return LocalInvocationFuture.failed(ResponseCode.RES_EPARAM);
        }
        NimLocalStore.get().updateUser(self, fields);
        return LocalInvocationFuture.success(null);
    }
}
