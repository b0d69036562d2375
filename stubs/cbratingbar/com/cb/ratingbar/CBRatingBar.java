/*
 * Stand-in for CBRatingBar (com.cb.ratingbar, not served): a display-only row of five stars,
 * filled from the left in proportion to starProgress / starMaxProgress (max defaults to 5, the
 * app's score scale). The star size follows the view's height when it is fixed, else 16dp.
 */
package com.cb.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class CBRatingBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int COLOR_FILL = Color.parseColor("#FFB400");
    private static final int COLOR_EMPTY = Color.parseColor("#E0E0E0");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float density;
    private float starMaxProgress = STAR_COUNT;
    private float starProgress;

    public CBRatingBar(Context context) {
        this(context, null);
    }

    public CBRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CBRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // XML attributes reach only the View superclass here, so styling attributes of the
        // CBRatingBar library, such as star count, size and colours, have no effect in this stub;
        // it always draws five stars in fixed colours.
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    public void setStarMaxProgress(float max) {
        starMaxProgress = max > 0 ? max : STAR_COUNT;
        invalidate();
    }

    public void setStarProgress(float progress) {
        starProgress = Float.isNaN(progress) ? 0f : Math.max(0f, progress);
        invalidate();
    }

    private float spacing() {
        return 4 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int vPad = getPaddingTop() + getPaddingBottom();
        float size = 16 * density;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            size = Math.max(1, MeasureSpec.getSize(heightMeasureSpec) - vPad);
        }
        int w = (int) Math.ceil(STAR_COUNT * size + (STAR_COUNT - 1) * spacing()) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(size) + vPad;
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float availW = getWidth() - getPaddingLeft() - getPaddingRight();
        float availH = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(availH, (availW - (STAR_COUNT - 1) * spacing()) / STAR_COUNT);
        if (size <= 0) {
            return;
        }
        // How many stars are lit, e.g. 3.5 of 5.
        float lit = Math.min(1f, starProgress / starMaxProgress) * STAR_COUNT;
        float top = getPaddingTop() + (availH - size) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + spacing());
            buildStar(left, top, size);
            paint.setColor(COLOR_EMPTY);
            canvas.drawPath(star, paint);
            float part = Math.max(0f, Math.min(1f, lit - i));
            if (part > 0f) {
                canvas.save();
                canvas.clipRect(left, top, left + size * part, top + size);
                paint.setColor(COLOR_FILL);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    /** A five-pointed star inscribed in the square at (left, top) with side {@code size}. */
    private void buildStar(float left, float top, float size) {
        star.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f + size * 0.05f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.toRadians(-90 + k * 36);
            float r = (k % 2 == 0) ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
