/*
 * Shows a toast at once on the calling thread, short or long according to isLong; unlike
 * ToastUtils it does not post to the main looper.
 */
package com.lorneria.businesscircle.view;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示条；isLong 为 true 时显示得久一些。
 */
public class BamToast {

    public static void showText(Context context, String text, boolean isLong) {
        Toast.makeText(context, text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
