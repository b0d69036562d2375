/*
 * A numeric, masked text field capped at six characters that serves as the payment password entry.
 * Callers read it with getPassWord and reset it with clearPassword after a refused attempt.
 */
package com.velnetor.normallib.base.view.passwordview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/** The 6-digit payment password field. */
public class GridPasswordView extends EditText {
    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter drops any character past the sixth, so a complete password has exactly
        // six digits.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }

    public String getPassWord() {
        return getText().toString();
    }

    public void clearPassword() {
        setText("");
    }
}
