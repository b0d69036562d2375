/* Stand-in for OkGo 3.x's GetRequest: params go in the URL query. */
package com.lzy.okgo.request;

import java.util.Map;

import okhttp3.HttpUrl;

/**
 * Sends a GET; each param becomes a URL query parameter.
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request build() {
        HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            query.addQueryParameter(e.getKey(), e.getValue());
        }
        return new okhttp3.Request.Builder().url(query.build()).tag(tag).get().build();
    }
}
