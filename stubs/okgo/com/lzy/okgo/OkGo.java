/*
 * Stand-in for the OkGo 3.x HTTP library (not served for this app): only the members the app calls.
 * Requests go out for real through okhttp 3.12.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    static final OkHttpClient client = new OkHttpClient();
    private static final OkGo instance = new OkGo();
    /** Calls sent and not yet delivered to their callback. */
    public static final List<Call> calls = Collections.synchronizedList(new ArrayList<>());

    public static OkGo getInstance() {
        return instance;
    }

    /** Cancels the undelivered calls sent with this tag; their callbacks are not called. */
    public void cancelTag(Object tag) {
        synchronized (calls) {
            for (Call call : calls) {
                if (tag != null && tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }

    public static OkHttpClient getOkHttpClient() {
        return client;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }
}
