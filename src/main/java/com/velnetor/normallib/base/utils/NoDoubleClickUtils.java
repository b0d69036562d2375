package com.velnetor.normallib.base.utils;

import android.os.SystemClock;

/** True for a click that comes within 500 ms of the one before. */
public class NoDoubleClickUtils {
    private static long lastClickTime = -1;

    public static boolean isDoubleClick() {
        long now = SystemClock.uptimeMillis();
        long gap = now - lastClickTime;
        boolean doubled = lastClickTime >= 0 && gap >= 0 && gap < 500;
        lastClickTime = now;
        return doubled;
    }
}
