/*
 * Builds a device tag that starts with "a": "imei" plus the device ID, else "sn" plus the SIM
 * serial, else "id" plus a random UUID saved in private preferences. Any exception from the
 * telephony calls, such as one for a missing phone permission, falls through to the UUID form.
 */
package com.lorneria.businesscircle.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备标识：与 activity.BaseActivity.getPhoneSign() 相同的规则("a" + imei/sn/id)。
 */
public class DeviceUtils {

    public static String getPhoneSign(Context context) {
        StringBuilder builder = new StringBuilder("a");
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = tm.getDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                return builder.append("imei").append(deviceId).toString();
            }
            String sn = tm.getSimSerialNumber();
            if (!TextUtils.isEmpty(sn)) {
                return builder.append("sn").append(sn).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.append("id").append(getUUID(context)).toString();
    }

    private static String getUUID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("uuid", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", "");
        // Created once and stored under "uuid", so later calls and launches return the same value
        // until the app's data is cleared.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("uuid", uuid).commit();
        }
        return uuid;
    }
}
