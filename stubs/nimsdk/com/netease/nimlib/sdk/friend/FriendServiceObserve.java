/* Stand-in for the NIM IM SDK's FriendServiceObserve (SDK not served): friend, blacklist and mute changes in the local store. */
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.NimLocalStore;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.friend.model.MuteListChangedNotify;

public class FriendServiceObserve {
    public void observeFriendChangedNotify(Observer<FriendChangedNotify> observer, boolean register) {
        NimLocalStore.get().friendObservers.register(observer, register);
    }

    public void observeBlackListChangedNotify(Observer<BlackListChangedNotify> observer, boolean register) {
        NimLocalStore.get().blackListObservers.register(observer, register);
    }

    public void observeMuteListChangedNotify(Observer<MuteListChangedNotify> observer, boolean register) {
        NimLocalStore.get().muteObservers.register(observer, register);
    }
}
