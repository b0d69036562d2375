/* Stand-in for the NIM IM SDK's RequestCallback (SDK not served): outcome of an InvocationFuture. */
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
