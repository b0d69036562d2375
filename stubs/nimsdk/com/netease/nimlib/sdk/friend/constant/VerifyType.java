/* Stand-in for the NIM IM SDK's VerifyType (SDK not served): how addFriend treats the other side. */
package com.netease.nimlib.sdk.friend.constant;

public enum VerifyType {
    /** Becomes a friend at once. */
    DIRECT_ADD,
    /** Sends a request; locally it is recorded and nothing else changes (no one can answer it). */
    VERIFY_REQUEST
}
