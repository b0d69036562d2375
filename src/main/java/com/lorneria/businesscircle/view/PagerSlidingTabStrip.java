package com.lorneria.businesscircle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 的标签条：每页一个标题（取自适配器的 getPageTitle），点击切页，选中页的标题变色，下方画指示线。
 */
public class PagerSlidingTabStrip extends LinearLayout {

    private ViewPager pager;
    private final Paint paint = new Paint();
    private float indicatorHeight = 4, underlineHeight = 1;
    private int indicatorColor = 0xFF1E88E5, underlineColor = 0xFFE5E5E5;
    private int textColor = 0xFF333333, selectedTextColor = 0xFF1E88E5;
    private int textSize = 14, tabBackground;
    private boolean shouldExpand = true;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs();
            }
        });
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        removeAllViews();
        if (pager == null || pager.getAdapter() == null) return;
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 24, 24, 24);
            if (tabBackground != 0) tab.setBackgroundResource(tabBackground);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            addView(tab, shouldExpand ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == pager.getCurrentItem() ? selectedTextColor : textColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(underlineColor);
        canvas.drawRect(0, getHeight() - underlineHeight, getWidth(), getHeight(), paint);
        if (pager == null || getChildCount() == 0) return;
        View tab = getChildAt(Math.min(pager.getCurrentItem(), getChildCount() - 1));
        paint.setColor(indicatorColor);
        canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), paint);
    }

    public void setIndicatorHeight(float height) { indicatorHeight = height; invalidate(); }
    public void setUnderlineHeight(float height) { underlineHeight = height; invalidate(); }
    public void setIndicatorColorResource(int resId) { indicatorColor = ContextCompat.getColor(getContext(), resId); invalidate(); }
    public void setUnderlineColorResource(int resId) { underlineColor = ContextCompat.getColor(getContext(), resId); invalidate(); }
    public void setSelectedTextColorResource(int resId) { selectedTextColor = ContextCompat.getColor(getContext(), resId); if (pager != null) updateTabs(); }
    public void setTextSize(int size) { textSize = size; if (pager != null) updateTabs(); }
    public void setTabBackground(int resId) { tabBackground = resId; }
    public void setShouldExpand(boolean expand) { shouldExpand = expand; if (pager != null) notifyDataSetChanged(); }
    /** 指示线是否跟随标题文字宽度；这里始终按整格画。 */
    public void setIndicatorinFollowerTv(boolean follow) { }
    /** 标题上的消息角标；这里不画角标。 */
    public void setMsgToastPager(boolean show) { }
}
