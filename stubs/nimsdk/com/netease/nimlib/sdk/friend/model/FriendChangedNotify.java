/* Stand-in for the NIM IM SDK's FriendChangedNotify (SDK not served): friends added or updated, and accounts removed. */
package com.netease.nimlib.sdk.friend.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FriendChangedNotify implements Serializable {
    private final List<Friend> addedOrUpdated;
    private final List<String> deleted;

    public FriendChangedNotify(List<Friend> addedOrUpdated, List<String> deleted) {
        this.addedOrUpdated = addedOrUpdated == null ? new ArrayList<Friend>() : addedOrUpdated;
        this.deleted = deleted == null ? new ArrayList<String>() : deleted;
    }

    public List<Friend> getAddedOrUpdatedFriends() {
        return addedOrUpdated;
    }

    public List<String> getDeletedFriends() {
        return deleted;
    }
}
