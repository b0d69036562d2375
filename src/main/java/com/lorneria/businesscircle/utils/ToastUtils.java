/*
 * Shows toasts from any thread: every public method funnels into show, which switches to the
 * application context and posts the toast to the main looper. The variants differ only in name and
 * duration; only showSucesssLong and showFailLong use LENGTH_LONG.
 */
package com.lorneria.businesscircle.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lorneria.businesscircle.app.MyApp;

/**
 * 提示，任何线程都可以调用。
 */
public class ToastUtils {

    private static void show(Context context, String text, int duration) {
        // The posted lambda captures only the application context, so a queued toast does not hold
        // the caller's Activity.
        Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, text, duration).show());
    }

    /**
     * Uses the context MyApp.getApp() returns, for callers that have no context at hand.
     */
    public static void toast(String text) {
        show(MyApp.getApp(), text, Toast.LENGTH_SHORT);
    }

    public static void toast(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showText(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showDrawableSucesss(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showDrawableFail(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showSucesssLong(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    public static void showFailLong(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }
}
