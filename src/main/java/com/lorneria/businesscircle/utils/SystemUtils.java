/*
 * Converts dp to pixels with the display density, rounding to nearest: 3 dp at density 1.5 gives
 * 4.5 + 0.5, so 5 px.
 */
package com.lorneria.businesscircle.utils;

import android.content.Context;

/**
 * dp 换算成 px。
 */
public class SystemUtils {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
