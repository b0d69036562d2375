/* Stand-in for the NIM IM SDK's Friend (SDK not served): one entry of the signed-in account's friend list. */
package com.netease.nimlib.sdk.friend.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Friend implements Serializable {
    private final String account;
    private final String alias;
    private final Map<String, Object> extension;
    private final long addTime;

    public Friend(String account, String alias, Map<String, Object> extension, long addTime) {
        this.account = account;
        this.alias = alias;
        this.extension = extension == null ? new HashMap<String, Object>() : new HashMap<>(extension);
        this.addTime = addTime;
    }

    public String getAccount() {
        return account;
    }

    /** The alias ("备注") the signed-in user gave this friend, or null. */
    public String getAlias() {
        return alias;
    }

    public Map<String, Object> getExtension() {
        return Collections.unmodifiableMap(extension);
    }

    public long getAddTime() {
        return addTime;
    }

    @Override
    public String toString() {
        return "Friend{" + account + (alias == null ? "" : ", alias=" + alias) + "}";
    }
}
