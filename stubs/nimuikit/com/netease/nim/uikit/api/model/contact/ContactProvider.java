/* Stand-in for NIM UIKit's contact provider (no artifact exists): friend data from the SDK stand-in. */
package com.netease.nim.uikit.api.model.contact;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.Friend;

public class ContactProvider {

    /** The alias the signed-in user gave this friend, or null (also for non-friends). */
    public String getAlias(String account) {
        Friend f = NIMClient.getService(FriendService.class).getFriendByAccount(account);
        return f == null ? null : f.getAlias();
    }
}
