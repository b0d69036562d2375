/*
 * Paints a rounded border, and optionally a filled rounded background, beneath the normal TextView
 * text. onDraw draws the fill, then the stroke, then calls super so the text lands on top. The
 * stroke uses the fill color when one is set and the current text color otherwise. The enabled
 * state is mirrored as alpha, both at construction and in setEnabled.
 */
package com.lorneria.businesscircle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带圆角边框的文字(按钮、标签)。边框默认用文字颜色；设了底色(setContentColorResource)
 * 时圆角区域填上底色，边框也用底色。不可用时半透明。
 */
public class BorderTextView extends TextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float strokeWidth;
    private float radius;
    /** 底色，0 表示没有 */
    private int contentColor;

    public BorderTextView(Context context) {
        super(context);
        init();
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BorderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        strokeWidth = density;
        // Stroke is 1 dp and corner radius 4 dp, in pixels: 3 px and 12 px at density 3.
        radius = 4 * density;
        setAlpha(isEnabled() ? 1f : 0.5f);
    }

    /**
     * 设置底色
     *
     * @param colorRes 颜色资源 id
     */
    public void setContentColorResource(int colorRes) {
        contentColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = strokeWidth / 2;
        // Insetting by half the stroke keeps the whole stroke inside the view; with a 3 px stroke
        // the rect starts at 1.5.
        rect.set(half, half, getWidth() - half, getHeight() - half);
        // Radius is capped at half the rect height: a 20 px tall view at density 3 gives a rect
        // height of 17, so the radius is 8.5 instead of 12.
        float r = Math.min(radius, rect.height() / 2);
        if (contentColor != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(contentColor);
            canvas.drawRoundRect(rect, r, r, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(contentColor != 0 ? contentColor : getCurrentTextColor());
        canvas.drawRoundRect(rect, r, r, paint);
        super.onDraw(canvas);
    }
}
