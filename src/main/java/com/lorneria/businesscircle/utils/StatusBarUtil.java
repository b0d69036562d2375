/*
 * Sets the status bar to a solid color darkened by a black overlay, or to translucent black over
 * content drawn beneath it, and reports the bar's height so views can be pushed below it. setColor
 * does nothing below Android 5. setTranslucentForImageView falls back to a translucent bar on
 * Android 4.4.
 */
package com.lorneria.businesscircle.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色和高度。
 */
public class StatusBarUtil {

    /**
     * 状态栏设为纯色，内容排在状态栏下面
     *
     * @param color 状态栏颜色
     * @param alpha 叠在颜色上的黑色透明度 0~255，0 为原色，越大越暗
     */
    public static void setColor(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 去掉全屏布局标志(内容不再伸到状态栏下)，保留状态栏深色字的设置
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // The blend is opaque, so no content shows through the bar.
            window.setStatusBarColor(blendColor(color, alpha));
        }
    }

    /**
     * 状态栏透明，内容(如顶部大图)伸到状态栏下面
     *
     * @param alpha           状态栏上黑色的透明度 0~255
     * @param needOffsetView  需要下移一个状态栏高度的控件，可为 null
     */
    public static void setTranslucentForImageView(Activity activity, int alpha, View needOffsetView) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // Alpha 0 gives a fully clear bar; 255 gives solid black.
            window.setStatusBarColor(Color.argb(clamp(alpha), 0, 0, 0));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (needOffsetView != null
                && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            // 每调用一次下移一次，同一控件只应传一次
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            // Adds the height that getStatusBarHeight returns, so the view's top edge clears the
            // bar's area.
            lp.topMargin += getStatusBarHeight(activity);
            needOffsetView.setLayoutParams(lp);
        }
    }

    /**
     * 状态栏高度(px)
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name at run time.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        // Falls back to 24 dp: at density 3 that is 24 * 3 + 0.5 = 72.5, cut to 72.
        return (int) (24 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 颜色上叠一层透明度为 alpha 的黑色
     */
    private static int blendColor(int color, int alpha) {
        // Scales each channel toward black: color (200, 100, 50) with alpha 51 gives a = 0.8 and
        // (160, 80, 40); alpha 0 keeps the color.
        float a = 1 - clamp(alpha) / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.rgb(red, green, blue);
    }

    private static int clamp(int alpha) {
        // Keeps alpha within 0 to 255, so -10 becomes 0 and 300 becomes 255.
        return Math.max(0, Math.min(255, alpha));
    }
}
