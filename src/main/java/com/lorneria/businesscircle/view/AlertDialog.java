/*
 * Builds a centered confirmation dialog in code. builder() lays out a message area, a divider and
 * a button row, and starts with only the positive button visible. The setters then fill in text
 * and listeners; setNegativeButton also reveals the negative button and the line between the two
 * buttons. Every button click goes through dismissAfter, which runs the caller's listener and then
 * closes the dialog. builder() must be called before any other method, because they all touch the
 * views or the dialog it creates.
 */
package com.lorneria.businesscircle.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 确认对话框：一段提示文字，下面“取消”“确定”两个按钮；点按钮先执行监听再关闭。
 * 用法：new AlertDialog(context).builder().setMsg(..).setPositiveButton(..).setNegativeButton(..).show()
 */
public class AlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView txtMsg;
    private TextView btnNeg;
    private TextView btnPos;
    /**
     * Vertical 1-px divider between the buttons; it stays hidden with btnNeg until
     * setNegativeButton is called.
     */
    private View btnLine;
    private float density;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        txtMsg = new TextView(context);
        txtMsg.setTextColor(Color.parseColor("#333333"));
        txtMsg.setTextSize(16);
        txtMsg.setGravity(Gravity.CENTER);
        // The 80 dp minimum keeps a short or empty message from collapsing the dialog.
        txtMsg.setMinHeight(dp(80));
        txtMsg.setPadding(dp(20), dp(20), dp(20), dp(20));
        root.addView(txtMsg, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        btnNeg = button(Color.parseColor("#666666"));
        btnLine = new View(context);
        btnLine.setBackgroundColor(Color.parseColor("#E5E5E5"));
        btnPos = button(Color.parseColor("#1E88E5"));
        // Both buttons have zero width and weight 1. With the negative button shown, each takes
        // half the row minus the 1-px line; on its own, the positive button fills the row.
        buttons.addView(btnNeg, new LinearLayout.LayoutParams(0, dp(48), 1));
        buttons.addView(btnLine, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(btnPos, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // 默认只有“确定”
        btnPos.setText("确定");
        // Until setPositiveButton is called, the positive button only dismisses.
        btnPos.setOnClickListener(dismissAfter(null));
        btnNeg.setVisibility(View.GONE);
        btnLine.setVisibility(View.GONE);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Width is 80% of the screen width: a 1080 px screen gives 864 px.
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public AlertDialog setMsg(String msg) {
        // Null or empty becomes an empty string.
        txtMsg.setText(TextUtils.isEmpty(msg) ? "" : msg);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        // Null or empty text falls back to 确定; calling again replaces the previous listener.
        btnPos.setText(TextUtils.isEmpty(text) ? "确定" : text);
        btnPos.setOnClickListener(dismissAfter(listener));
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        // Falls back to 取消 for empty text; this is the only call that makes the negative button
        // and its divider visible.
        btnNeg.setText(TextUtils.isEmpty(text) ? "取消" : text);
        btnNeg.setOnClickListener(dismissAfter(listener));
        btnNeg.setVisibility(View.VISIBLE);
        btnLine.setVisibility(View.VISIBLE);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Wraps a possibly null listener; the listener runs while the dialog is still showing, and
     * dismiss follows in every case.
     */
    private View.OnClickListener dismissAfter(final View.OnClickListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        };
    }

    private TextView button(int textColor) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        button.setTextColor(textColor);
        button.setClickable(true);
        return button;
    }

    /**
     * Rounds to nearest: 20 dp at density 1.5 is 30 + 0.5 = 30.5, truncated to 30 px.
     */
    private int dp(float value) {
        return (int) (value * density + 0.5f);
    }
}
