/* Stand-in for the NIM IM SDK's UserServiceObserve (SDK not served): profile changes in the local store. */
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.NimLocalStore;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public class UserServiceObserve {
    public void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register) {
        NimLocalStore.get().userInfoObservers.register(observer, register);
    }
}
