/*
 * Wraps one numeric EditText and, after every text change, tells the listener whether the text now
 * holds exactly CODE_LENGTH characters. The length filter stops input past four characters. The
 * listener therefore sees inputComplete at four characters and invalidContent for any shorter
 * text, including after deletions. getEditContent reads the current text at any time.
 */
package com.lorneria.businesscircle.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 验证码输入框：输满 4 位数字时回调 inputComplete，否则 invalidContent。
 */
public class VerifyCodeView extends LinearLayout {

    /**
     * Drives both the input length filter and the completeness check, so changing it changes both.
     */
    public static final int CODE_LENGTH = 4;

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }

    private final EditText editText;
    private InputCompleteListener listener;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setGravity(Gravity.CENTER);
        editText.setLetterSpacing(1f);
        editText.setHint("请输入验证码");
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made before a listener is set are not reported, and setting a listener
                // later does not replay the current state.
                if (listener == null) {
                    return;
                }
                if (s.length() == CODE_LENGTH) {
                    listener.inputComplete();
                } else {
                    listener.invalidContent();
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.listener = listener;
    }

    public String getEditContent() {
        return editText.getText().toString();
    }
}
