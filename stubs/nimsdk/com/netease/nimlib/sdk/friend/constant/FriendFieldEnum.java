/* Stand-in for the NIM IM SDK's FriendFieldEnum (SDK not served): the keys FriendService.updateFriendFields accepts. */
package com.netease.nimlib.sdk.friend.constant;

public enum FriendFieldEnum {
    /** String; empty or null removes the alias. */
    ALIAS,
    /** Map&lt;String, Object&gt;. */
    EXTENSION
}
