/*
 * Builds a bottom-anchored dialog in code. builder() creates the window, an empty rounded panel
 * for options and a separate rounded cancel button; addSheetItem only records items, and show()
 * turns the recorded list into rows each time it runs. builder() must come before setCancelable,
 * setCanceledOnTouchOutside and show, because they use the dialog and panel it creates;
 * addSheetItem works at any time. Clicking an option dismisses the dialog and then calls its
 * listener with a 1-based position.
 */
package com.lorneria.businesscircle.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项列表，最下面一个“取消”。点选项先关闭再回调。
 * 用法：new ActionSheetDialog(context).builder().addSheetItem(..).show()
 */
public class ActionSheetDialog {

    /**
     * Holds option text colors as hex strings that show() parses with Color.parseColor; Blue is
     * the only value and is also the fallback for a null color.
     */
    public enum SheetItemColor {
        Blue("#037BFF");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }
    }

    public interface OnSheetItemClickListener {
        /**
         * @param which 选项序号，从 1 开始
         */
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout itemLayout;
    private float density;
    /**
     * Items accumulate across show() calls; nothing removes them.
     */
    private final List<SheetItem> items = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        // Density is read first because every dp() call below depends on it.
        density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(8), dp(8), dp(8), dp(8));

        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        itemLayout.setBackground(rounded());
        root.addView(itemLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = itemView("取消", Color.parseColor("#333333"));
        cancel.setBackground(rounded());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; no item listener runs.
                dialog.dismiss();
            }
        });
        // Option rows and cancel are both 50 dp tall, which is 150 px at density 3, with an 8 dp
        // (24 px) gap above cancel.
        LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
        cancelLp.topMargin = dp(8);
        root.addView(cancel, cancelLp);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the rounded white panels show their corners
            // instead of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Bottom gravity with match-parent width pins the sheet to the lower edge of the
            // screen across its full width.
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // 从底部滑入
            window.setWindowAnimations(android.R.style.Animation_InputMethod);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
        items.add(new SheetItem(name, color, listener));
        return this;
    }

    public void show() {
        // Clearing first lets show() run repeatedly without duplicating rows, since items stays
        // intact.
        itemLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            // which is 1-based: the first item reports 1 and the third reports 3.
            final int which = i + 1;
            final SheetItem item = items.get(i);
            // A 1-pixel divider goes before every row but the first, so n items get n − 1
            // dividers.
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundColor(Color.parseColor("#E5E5E5"));
                itemLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            SheetItemColor color = item.color == null ? SheetItemColor.Blue : item.color;
            TextView view = itemView(item.name, Color.parseColor(color.getColor()));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet closes before the listener runs; with a null listener the click
                    // just closes it.
                    dialog.dismiss();
                    if (item.listener != null) {
                        item.listener.onClick(which);
                    }
                }
            });
            itemLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        }
        dialog.show();
    }

    private TextView itemView(String text, int textColor) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(17);
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        view.setClickable(true);
        return view;
    }

    private GradientDrawable rounded() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(dp(10));
        return drawable;
    }

    private int dp(float value) {
        // Rounds to nearest: 10 dp at density 2.75 is 27.5 + 0.5 = 28 px.
        return (int) (value * density + 0.5f);
    }

    /**
     * Immutable record of one option; name, color and listener may each be null, and a null color
     * falls back to Blue in show().
     */
    private static class SheetItem {
        final String name;
        final SheetItemColor color;
        final OnSheetItemClickListener listener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }
}
