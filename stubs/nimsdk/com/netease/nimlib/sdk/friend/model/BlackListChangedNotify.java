/* Stand-in for the NIM IM SDK's BlackListChangedNotify (SDK not served): accounts put on or taken off the blacklist. */
package com.netease.nimlib.sdk.friend.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BlackListChangedNotify implements Serializable {
    private final List<String> added;
    private final List<String> removed;

    public BlackListChangedNotify(List<String> added, List<String> removed) {
        this.added = added == null ? new ArrayList<String>() : added;
        this.removed = removed == null ? new ArrayList<String>() : removed;
    }

    public List<String> getAddedAccounts() {
        return added;
    }

    public List<String> getRemovedAccounts() {
        return removed;
    }
}
