/*
 * Stand-in for ProgressButton (com.laizexin.sdj.library, not served): a rounded button used as a
 * follow toggle. Progress 0 shows the normal text on an outlined button, 100 shows the complete
 * text on a filled one, and anything between is a loading state that fills the button from the
 * left in proportion to the progress and shows the percentage.
 */
package com.laizexin.sdj.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

public class ProgressButton extends AppCompatTextView {

    private static final int COLOR_NORMAL = Color.parseColor("#30C553");
    private static final int COLOR_COMPLETE = Color.parseColor("#BBBBBB");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private String mNormalText = "关注";
    private String mCompleteText = "已关注";
    private int progress;

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A text given in the layout (android:text) becomes the normal text.
        CharSequence fromLayout = getText();
        if (fromLayout != null && fromLayout.length() > 0) {
            mNormalText = fromLayout.toString();
        }
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);
        float density = getResources().getDisplayMetrics().density;
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding((int) (12 * density), (int) (4 * density), (int) (12 * density), (int) (4 * density));
        }
        paint.setStrokeWidth(density);
        refresh();
    }

    public int getProgress() {
        return progress;
    }

    /** 0 = normal, 100 = complete, 1..99 = loading; values outside 0..100 are clamped. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        refresh();
    }

    public void setmNormalText(String normalText) {
        mNormalText = normalText == null ? "" : normalText;
        refresh();
    }

    public void setmCompleteText(String completeText) {
        mCompleteText = completeText == null ? "" : completeText;
        refresh();
    }

    /** Back to progress 0 and the normal text. */
    public void completeToNormal() {
        setProgress(0);
    }

    private void refresh() {
        if (progress == 0) {
            setText(mNormalText);
            setTextColor(COLOR_NORMAL);
        } else if (progress == 100) {
            setText(mCompleteText);
            setTextColor(Color.WHITE);
        } else {
            setText(progress + "%");
            setTextColor(Color.WHITE);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2f;
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float radius = rect.height() / 2f;
        if (progress == 100) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(COLOR_COMPLETE);
            canvas.drawRoundRect(rect, radius, radius, paint);
        } else {
            if (progress > 0) {
                // Fill the left part in proportion to the progress.
                canvas.save();
                canvas.clipRect(0, 0, getWidth() * progress / 100f, getHeight());
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(COLOR_NORMAL);
                canvas.drawRoundRect(rect, radius, radius, paint);
                canvas.restore();
                // The text is white on the fill; keep it readable on the unfilled part too.
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.argb(90, Color.red(COLOR_NORMAL), Color.green(COLOR_NORMAL), Color.blue(COLOR_NORMAL)));
                canvas.save();
                canvas.clipRect(getWidth() * progress / 100f, 0, getWidth(), getHeight());
                canvas.drawRoundRect(rect, radius, radius, paint);
                canvas.restore();
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(COLOR_NORMAL);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        super.onDraw(canvas);
    }
}
