/*
 * Sends a blocking POST through one shared OkHttp client and returns the body text, or "" on a
 * non-2xx status, a missing body or any exception.
 */
package com.lorneria.businesscircle.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 同步 POST，在线程池里调用；失败时返回 ""。
 */
public class MyOkhttp {

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static String post(String url, RequestBody body) {
        Request request = new Request.Builder().url(url).post(body).build();
        // execute blocks the calling thread; try-with-resources closes the response on every path.
        try (Response response = client.newCall(request).execute()) {
            return response.isSuccessful() && response.body() != null ? response.body().string() : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
