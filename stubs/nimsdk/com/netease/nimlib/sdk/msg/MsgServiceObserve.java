/* Stand-in for the NIM IM SDK's MsgServiceObserve (SDK not served): recent-contact changes in the local store. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NimLocalStore;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class MsgServiceObserve {
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        NimLocalStore.get().recentContactObservers.register(observer, register);
    }
}
