/*
 * Shows or hides the soft keyboard through the activity's InputMethodManager, falling back to
 * another view when the given one cannot be used.
 */
package com.lorneria.businesscircle.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的弹出和收起。
 */
public class CommonUtils {

    /**
     * 弹出软键盘，给当前有焦点的输入框(没有时给 view)
     */
    public static void showSoftInput(Activity activity, View view) {
        // The focused view wins over the argument; with neither, nothing is shown.
        View target = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : view;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && target != null) {
            imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 收起 view 所在窗口的软键盘
     */
    public static void hideSoftInput(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // A null or detached view has no window token, so the decor view's token is used instead.
        View target = view != null && view.getWindowToken() != null ? view : activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }
}
