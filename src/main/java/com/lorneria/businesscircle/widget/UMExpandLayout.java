/*
 * Opens or closes by animating its layout height between 0 and its measured natural height;
 * isExpand holds the state.
 */
package com.lorneria.businesscircle.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 可展开/收起的面板，高度变化带动画。
 */
public class UMExpandLayout extends FrameLayout {

    private long animationDuration = 300;
    private boolean isExpand = true;

    public UMExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationDuration(long duration) {
        animationDuration = duration;
    }

    /** 初始状态：展开或收起(不带动画) */
    public void initExpand(boolean expand) {
        isExpand = expand;
        setVisibility(expand ? View.VISIBLE : View.GONE);
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void toggleExpand() {
        isExpand = !isExpand;
        setVisibility(View.VISIBLE);
        // Measures at the current width with unbounded height to find the full content height,
        // even when a fixed height is set.
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
        int full = getMeasuredHeight();
        ValueAnimator animator = isExpand ? ValueAnimator.ofInt(0, full) : ValueAnimator.ofInt(full, 0);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(a -> {
            // Writing each animated value into the layout params and requesting layout resizes the
            // view frame by frame. After a collapse, the height stays 0 while visibility remains
            // VISIBLE.
            getLayoutParams().height = (int) a.getAnimatedValue();
            requestLayout();
        });
        animator.start();
    }
}
