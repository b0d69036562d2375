/* Stand-in for the NIM IM SDK's MuteListChangedNotify (SDK not served): message notification switched for one friend. */
package com.netease.nimlib.sdk.friend.model;

import java.io.Serializable;

public class MuteListChangedNotify implements Serializable {
    private final String account;
    private final boolean mute;

    public MuteListChangedNotify(String account, boolean mute) {
        this.account = account;
        this.mute = mute;
    }

    public String getAccount() {
        return account;
    }

    /** True when messages from the account no longer notify. */
    public boolean isMute() {
        return mute;
    }
}
