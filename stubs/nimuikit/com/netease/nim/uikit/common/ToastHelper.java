/* Stand-in for NIM UIKit's ToastHelper (no artifact exists): one short toast at a time. */
package com.netease.nim.uikit.common;

import android.content.Context;
import android.widget.Toast;

public final class ToastHelper {
    private static Toast last;

    private ToastHelper() {
    }

    public static void showToast(Context context, String text) {
        if (context == null) return;
        if (last != null) last.cancel();
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        last = Toast.makeText(app, text, Toast.LENGTH_SHORT);
        last.show();
    }

    public static void showToast(Context context, int textRes) {
        if (context == null) return;
        showToast(context, context.getString(textRes));
    }
}
