/*
 * Only the two-argument constructor exists, the one that layout inflation calls, so the view can't
 * be built from a context alone.
 */
package com.velnetor.normallib.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** The wallet's text field. */
public class ClearEditText extends EditText {
    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
