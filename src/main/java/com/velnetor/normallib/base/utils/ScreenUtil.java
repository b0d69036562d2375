/*
 * Converts dp to pixels and reads the screen width, both from the context's display metrics.
 */
package com.velnetor.normallib.base.utils;

import android.content.Context;

public class ScreenUtil {
    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For 3 dp at density 1.5, 4.5 +
        // 0.5 = 5.0 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
