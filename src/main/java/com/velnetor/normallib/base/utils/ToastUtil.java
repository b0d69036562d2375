package com.velnetor.normallib.base.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static Toast last;

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Replaces the toast on screen at once instead of queueing behind it. */
    public static void showNoWaitToast(Context context, String text) {
        if (last != null) {
            last.cancel();
        }
        last = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        last.show();
    }
}
