/*
 * Stand-in for OkGo 3.x's request builder: collects the tag and params, sends the call with okhttp
 * and delivers the result to the callback on the main thread (onSuccess or onError, then onFinish),
 * unless OkGo.cancelTag cancelled the call first.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Params keep their insertion order, and a repeated key keeps its last value; execute enqueues the
 * call and posts the result to the main looper, where a cancelled call gets no callback.
 */
public abstract class Request<T, R extends Request<T, R>> {

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected Object tag;

    Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                this.params.put(e.getKey(), e.getValue());
            }
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    protected abstract okhttp3.Request build();

    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Call sent = OkGo.getOkHttpClient().newCall(build());
        OkGo.calls.add(sent);
        sent.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(main, sent, callback, new Response<T>(null, e.toString(), e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                Response<T> response;
                try {
                    if (raw.isSuccessful()) {
                        response = new Response<>(callback.convertResponse(raw), raw.message(), null);
                    } else {
                        // A non-2xx reply goes to onError with an IOException naming the code, and
                        // the body is not converted.
                        response = new Response<>(null, raw.message(), new IOException("HTTP " + raw.code() + " " + raw.message()));
                    }
                } catch (Throwable t) {
                    response = new Response<>(null, String.valueOf(t), t);
                } finally {
                    raw.close();
                }
                deliver(main, sent, callback, response);
            }
        });
    }

    private static <T> void deliver(Handler main, final Call sent, final Callback<T> callback, final Response<T> response) {
        main.post(() -> {
            OkGo.calls.remove(sent);
            if (sent.isCanceled()) {
                return;
            }
            try {
                if (response.getException() == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            } finally {
                callback.onFinish();
            }
        });
    }
}
