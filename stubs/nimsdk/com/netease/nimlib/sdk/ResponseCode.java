/* Stand-in for the NIM IM SDK's result codes (SDK not served): the codes the local store answers with. */
package com.netease.nimlib.sdk;

public final class ResponseCode {
    /** Done. */
    public static final int RES_SUCCESS = 200;
    /** No account is signed in to the local store. */
    public static final int RES_EUNAUTHORIZED = 403;
    /** The account, friend or message is not in the local store. */
    public static final int RES_ENONEXIST = 404;
    /** Network timeout; the app shows "network not available" for it (never produced locally). */
    public static final int RES_ETIMEOUT = 408;
    /** A parameter is missing or wrong. */
    public static final int RES_EPARAM = 414;
    /** The call threw. */
    public static final int RES_EXCEPTION = 1000;

    private ResponseCode() {
    }
}
