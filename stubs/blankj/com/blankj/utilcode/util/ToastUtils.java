/*
 * Stand-in for AndroidUtilCode's ToastUtils (served only for androidx): showShort(text) shows a
 * short Toast on the main thread. Having no Context argument, it finds the application through
 * android.app.ActivityThread.currentApplication() by reflection. A new toast replaces the last.
 */
package com.blankj.utilcode.util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast current;

    private ToastUtils() {
    }

    public static void showShort(final CharSequence text) {
        final Application app = application();
        if (app == null) {
            return;
        }
        final CharSequence shown = text == null ? "null" : text;
        Runnable show = new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    current.cancel();
                }
                current = Toast.makeText(app, shown, Toast.LENGTH_SHORT);
                current.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }

    private static Application application() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Application) activityThread.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
