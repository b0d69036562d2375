/* Stand-in for NIM UIKit's LogUtil (no artifact exists): writes to android.util.Log. */
package com.netease.nim.uikit.common.util.log;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
