/*
 * Wraps android.util.Log so that each level prints only after init(true). Until init is called the
 * flag stays false and every call is silent.
 */
package com.lorneria.businesscircle.utils;

import android.util.Log;

public class LogUtils {

    private static boolean logout;

    public static void init(boolean logout) {
        LogUtils.logout = logout;
    }

    public static void e(String tag, String msg) {
        if (logout) Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (logout) Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (logout) Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (logout) Log.w(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (logout) Log.v(tag, msg);
    }


}
