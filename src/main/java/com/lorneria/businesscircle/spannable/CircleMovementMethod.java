/*
 * Highlights and clicks clickable spans in a TextView. On press it finds the span under the
 * finger, selects it and adds a background span; on release it runs that span's onClick. On
 * release or cancel it removes the highlight and selection. It claims the gesture only when a span
 * was hit, so other touches reach the TextView's own handlers.
 */
package com.lorneria.businesscircle.spannable;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Movement method for comment rows: a touch on a clickable span (a name, a link) runs that span
 * with a highlight in the selector colour; a touch elsewhere is passed to the TextView's own click
 * listener ({@link #isPassToTv()} is true then).
 */
public class CircleMovementMethod extends BaseMovementMethod {

    private final int clickableSpanBgClr;
    private BackgroundColorSpan mBgSpan;
    private ClickableSpan[] mClickLinks;
    /**
     * Set on each press and kept until the next one; it also decides the return value for the
     * move, up and cancel events in between.
     */
    private boolean isPassToTv = true;

    public CircleMovementMethod(int clickableSpanBgClr, int clickableSpanTextColor) {
        this.clickableSpanBgClr = clickableSpanBgClr;
    }

    public boolean isPassToTv() {
        return isPassToTv;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Converts the touch into layout coordinates by removing padding and adding scroll;
            // e.g. a touch at x 50 with 10 px of left padding and no scroll lands at layout x 40.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout == null) {
                isPassToTv = true;
                // With no layout yet, the touch is left to the TextView.
                return false;
            }
            int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            mClickLinks = buffer.getSpans(off, off, ClickableSpan.class);
            if (mClickLinks.length > 0) {
                isPassToTv = false;
                // Only the first span found at the offset is used.
                Selection.setSelection(buffer, buffer.getSpanStart(mClickLinks[0]), buffer.getSpanEnd(mClickLinks[0]));
                mBgSpan = new BackgroundColorSpan(clickableSpanBgClr);
                buffer.setSpan(mBgSpan, buffer.getSpanStart(mClickLinks[0]), buffer.getSpanEnd(mClickLinks[0]),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                isPassToTv = true;
            }
        } else if (action == MotionEvent.ACTION_UP) {
            if (mClickLinks != null && mClickLinks.length > 0) {
                mClickLinks[0].onClick(widget);
            }
            // Runs after the click, so the highlight stays visible until the span's onClick
            // returns.
            clear(buffer);
        } else if (action == MotionEvent.ACTION_CANCEL) {
            clear(buffer);
        }
        return !isPassToTv;
    }

    private void clear(Spannable buffer) {
        if (mBgSpan != null) {
            buffer.removeSpan(mBgSpan);
            mBgSpan = null;
        }
        mClickLinks = null;
        Selection.removeSelection(buffer);
    }
}
