package com.velnetor.normallib.base.http;

/** Reply of a wallet request, parsed into its model; both methods run on the main thread. */
public abstract class OkHttpModelCallBack<T> {
    public abstract void onSuccess(T t);

    public abstract void onFail(String message);
}
