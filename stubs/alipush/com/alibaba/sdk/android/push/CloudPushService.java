/*
 * Stand-in for Aliyun push's CloudPushService (the push SDK is not served, and there is no push
 * server here): register gives this install a device id, made once and kept in the app's
 * preferences, and reports success on the main thread; getDeviceId returns it ("" before that).
 */
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class CloudPushService {

    private static final String PREFS = "alipush";
    private String deviceId = "";

    public void register(Context context, final CommonCallback callback) {
        android.content.SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_id", id).apply();
        }
        deviceId = id;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess("success");
            }
        });
    }

    public String getDeviceId() {
        return deviceId;
    }
}
