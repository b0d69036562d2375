/*
 * Stand-in for HTextView's EvaporateTextView (not served for android.support): a TextView whose
 * animateText(CharSequence) sets the new text and fades it in while lifting it a little into place.
 */
package com.hanks.htextview.evaporate;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class EvaporateTextView extends AppCompatTextView {

    private static final long DURATION_MS = 300;

    public EvaporateTextView(Context context) {
        super(context);
    }

    public EvaporateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EvaporateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows {@code text} at once (so getText() returns it straight away) and animates it in. */
    public void animateText(CharSequence text) {
        animate().cancel();
        setText(text);
        setAlpha(0f);
        setTranslationY(getTextSize() / 2f);
        animate().alpha(1f).translationY(0f).setDuration(DURATION_MS).start();
    }
}
