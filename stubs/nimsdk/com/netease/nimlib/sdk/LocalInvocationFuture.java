/*
 * Stand-in helper for the NIM IM SDK (not served): an InvocationFuture whose outcome is already
 * known (the local store applied the call); setCallback delivers it on the main thread.
 */
package com.netease.nimlib.sdk;

public final class LocalInvocationFuture<T> implements InvocationFuture<T> {

    private final boolean success;
    private final T result;
    private final int code;
    private final Throwable exception;
    private boolean delivered;

    private LocalInvocationFuture(boolean success, T result, int code, Throwable exception) {
        this.success = success;
        this.result = result;
        this.code = code;
        this.exception = exception;
    }

    public static <T> LocalInvocationFuture<T> success(T result) {
        return new LocalInvocationFuture<>(true, result, ResponseCode.RES_SUCCESS, null);
    }

    public static <T> LocalInvocationFuture<T> failed(int code) {
        return new LocalInvocationFuture<>(false, null, code, null);
    }

    public static <T> LocalInvocationFuture<T> exception(Throwable e) {
        return new LocalInvocationFuture<>(false, null, ResponseCode.RES_EXCEPTION, e);
    }

    @Override
    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        synchronized (this) {
            if (delivered) {
                return;
            }
            delivered = true;
        }
        NimLocalStore.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (exception != null) {
                    callback.onException(exception);
                } else if (success) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(code);
                }
            }
        });
    }
}
