/*
 * Makes the status bar transparent, with content laid out beneath it, then sets dark or light
 * status bar icons. Both steps read the current system UI flags and change only their own bits, so
 * other flags set earlier survive.
 */
package com.lorneria.businesscircle.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：状态栏透明，内容伸到状态栏下面(页面自己留出状态栏高度)。
 */
public class StatuBarUtil {

    /**
     * 沉浸式状态栏
     *
     * @param fontIconDark true 状态栏文字、图标用深色(浅色背景时)，false 用白色
     */
    public static void setImmersiveStatusBar(Activity activity, boolean fontIconDark) {
        setTransparent(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Dark icons need Android 6; below that fontIconDark has no effect and the icons stay
            // white.
            decor.setSystemUiVisibility(fontIconDark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 沉浸式透明状态栏，文字、图标保持白色
     */
    public static void setImmersiveTransparentStatusBar(Activity activity) {
        setImmersiveStatusBar(activity, false);
    }

    private static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag would override setStatusBarColor, so it is cleared first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Android 4.4 can only draw a system-tinted translucent bar, not a fully transparent
            // one.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
