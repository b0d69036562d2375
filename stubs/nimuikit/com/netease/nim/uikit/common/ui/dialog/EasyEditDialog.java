/* Stand-in for NIM UIKit's EasyEditDialog (no artifact exists): a dialog with a title, a one-line edit box and two buttons, built in code. */
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lays out a title, a one-line edit box and two buttons in code, and keeps the title and both
 * buttons hidden until setTitle gets text or a listener is added.
 */
public class EasyEditDialog extends Dialog {

    private final TextView titleView;
    private final EditText editText;
    private final Button negativeButton;
    private final Button positiveButton;

    public EasyEditDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float dp = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * dp);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        root.setBackgroundColor(Color.WHITE);

        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(Color.BLACK);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);

        editText = new EditText(context);
        editText.setSingleLine(true);
        root.addView(editText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        negativeButton = new Button(context);
        negativeButton.setText("取消");
        negativeButton.setVisibility(View.GONE);
        positiveButton = new Button(context);
        positiveButton.setText("确定");
        positiveButton.setVisibility(View.GONE);
        buttons.addView(negativeButton);
        buttons.addView(positiveButton);
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setEditTextMaxLength(int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void addPositiveButtonListener(int textRes, View.OnClickListener listener) {
        setButton(positiveButton, textRes, listener);
    }

    public void addNegativeButtonListener(int textRes, View.OnClickListener listener) {
        setButton(negativeButton, textRes, listener);
    }

    private void setButton(Button button, int textRes, View.OnClickListener listener) {
        // A textRes of 0 keeps the preset label, "确定" or "取消".
        if (textRes != 0) {
            button.setText(textRes);
        }
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
    }

    /** The text typed so far. */
    public String getEditMessage() {
        return editText.getText().toString();
    }

    public EditText getEditText() {
        return editText;
    }
}
