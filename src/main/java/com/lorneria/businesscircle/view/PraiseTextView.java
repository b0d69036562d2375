/*
 * Prefixes a heart to a likers string that was formatted elsewhere. Null or empty input clears the
 * text instead of showing a lone heart.
 */
package com.lorneria.businesscircle.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/** The likers line under a post: "♥ name1，name2". */
public class PraiseTextView extends TextView {

    public PraiseTextView(Context context) {
        super(context);
    }

    public PraiseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(String likes) {
        setText(TextUtils.isEmpty(likes) ? "" : "♥ " + likes);
    }
}
