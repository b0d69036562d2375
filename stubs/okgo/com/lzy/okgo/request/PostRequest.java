/* Stand-in for OkGo 3.x's PostRequest: params go in a form-urlencoded body. */
package com.lzy.okgo.request;

import java.util.Map;

import okhttp3.FormBody;

/**
 * Sends a POST with each param form-encoded; a null value is sent as "".
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request build() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        return new okhttp3.Request.Builder().url(url).tag(tag).post(body.build()).build();
    }
}
