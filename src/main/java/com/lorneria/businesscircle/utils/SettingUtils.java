/*
 * Checks and requests exemption from battery optimization, and opens the system's notification
 * settings for this app, all through the application context.
 */
package com.lorneria.businesscircle.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import com.lorneria.businesscircle.app.MyApp;

/**
 * 通知权限设置：电池优化白名单和系统的通知设置页。
 */
public class SettingUtils {

    public static boolean isIgnoringBatteryOptimizations() {
        // Battery optimization arrived with Android 6, so older versions count as exempt.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        PowerManager powerManager = (PowerManager) MyApp.getApp().getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(MyApp.getApp().getPackageName());
    }

    public static void requestIgnoreBatteryOptimizations() {
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        intent.setData(Uri.parse("package:" + MyApp.getApp().getPackageName()));
        start(intent);
    }

    /** 打开本应用的通知设置页 */
    public static void systemOs() {
        Intent intent;
        // Android 8 and later have a notification page for each app; older versions fall back to
        // the app details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, MyApp.getApp().getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.parse("package:" + MyApp.getApp().getPackageName()));
        }
        start(intent);
    }

    private static void start(Intent intent) {
        // NEW_TASK is required when starting an activity from the application context rather than
        // from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            MyApp.getApp().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
