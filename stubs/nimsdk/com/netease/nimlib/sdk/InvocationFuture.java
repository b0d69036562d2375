/* Stand-in for the NIM IM SDK's InvocationFuture (SDK not served): the pending result of a service call. */
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    /** The callback is called once, on the main thread, after the current main-thread task. */
    void setCallback(RequestCallback<T> callback);
}
