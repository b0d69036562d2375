/*
 * Keeps at most one loading dialog in a static field and routes every show and stop through
 * runOnMain, so the field is read and written only on the main thread. showLoading always
 * dismisses the current dialog before building a new one; stopLoading only dismisses. A dismiss
 * listener clears the field when the dialog closes by another route, such as the back key when
 * cancelable.
 */
package com.lorneria.businesscircle.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈加一行文字，同一时间只有一个。任何线程都可以调用。
 */
public class CustomProgressDialog extends Dialog {

    private static CustomProgressDialog dialog;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final TextView tvMessage;

    private CustomProgressDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are dp converted by truncation: 20 dp at density 2.75 becomes 55 px.
        int padding = (int) (20 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth((int) (120 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

        tvMessage = new TextView(context);
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setTextSize(14);
        tvMessage.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (12 * density);
        layout.addView(tvMessage, lp);
        setMessage(message);

        setContentView(layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * 文字为空时只转圈
     */
    public void setMessage(String message) {
        tvMessage.setText(message);
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    public static void showLoading(Context context) {
        showLoading(context, "加载中...", true);
    }

    public static void showLoading(Context context, String message) {
        showLoading(context, message, true);
    }

    /**
     * @param cancelable 返回键能否关掉
     */
    public static void showLoading(final Context context, final String message, final boolean cancelable) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Dismissing first means a second showLoading replaces the first dialog instead of
                // stacking a new one on top.
                dismissCurrent();
                // A null context or a finishing Activity shows nothing, but the previous dialog
                // has already been closed.
                if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
                    return;
                }
                try {
                    dialog = new CustomProgressDialog(context, message);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface d) {
                            // The identity check clears the field only for this instance, so a
                            // late dismiss callback from an earlier dialog leaves a newer one in
                            // place.
                            if (dialog == d) {
                                dialog = null;
                            }
                        }
                    });
                    dialog.setCancelable(cancelable);
                    // Touching outside never closes the dialog; only the back key can, and only
                    // when cancelable is true.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } catch (RuntimeException e) {
                    // 页面已关闭或不是页面的 Context，不显示
                    dialog = null;
                }
            }
        });
    }

    public static void stopLoading() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                dismissCurrent();
            }
        });
    }

    private static void dismissCurrent() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (RuntimeException e) {
                // 所在页面已销毁
            }
            // The field is cleared even if dismiss threw, so the next call starts fresh.
            dialog = null;
        }
    }

    private static void runOnMain(Runnable runnable) {
        // On the main thread the work runs inline, so a main-thread showLoading has shown the
        // dialog by the time it returns; other threads post the work and return at once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
