/*
 * Mirrors a ViewPager as a row of TextView tabs inside a horizontal scroll view. setViewPager
 * stores the pager, subscribes to page changes and builds the tabs. notifyDataSetChanged rebuilds
 * the tabs from the adapter titles, and updateTabs recolors and restyles them whenever the page or
 * a style setter changes. onDraw paints a full-width underline and an indicator under the tab at
 * current. notifyDataSetChanged needs the pager, so setViewPager must come first.
 */
package com.lorneria.businesscircle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 的标题栏：每页一个标题，点标题翻到该页，当前页标题变色，下面画指示条和底线。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    public interface OnTabClickListener {
        void onCurrentTabClicked(int position);
    }

    public interface OnTabDoubleTapListener {
        void onCurrentTabDoubleTap(int position);
    }

    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint();
    private ViewPager pager;
    /**
     * Index of the selected page; the tab at this index gets the selected color and the indicator.
     */
    private int current;
    private float indicatorHeight;
    private float underlineHeight;
    private int indicatorColor = Color.RED;
    private int underlineColor = Color.LTGRAY;
    private int textColor = Color.DKGRAY;
    private int selectedTextColor = Color.RED;
    /**
     * Text size in pixels; 0 leaves each tab at its default size.
     */
    private int textSize;
    /**
     * Drawable resource applied to every tab; 0 clears the tab background.
     */
    private int tabBackground;
    private boolean shouldExpand;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the tab row to at least the view's width, which the weighted
        // tabs of shouldExpand need in order to share the space.
        setFillViewport(true);
        // Ensures onDraw runs so the underline and indicator are painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The indicator defaults to 2 dp and the underline to half of that: 6 px and 3 px at
        // density 3.
        indicatorHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        underlineHeight = indicatorHeight / 2;
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        // Each call adds another listener; tab clicks also arrive here, because they go through
        // setCurrentItem.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                updateTabs();
            }
        });
        current = pager.getCurrentItem();
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // A pager without an adapter gets no tabs; after the loop, updateTabs restyles whatever
        // was built.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            tab.setPadding(pad, 0, pad, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // With shouldExpand, each tab gets weight 1 and the tabs split the width equally;
            // otherwise each tab wraps its title plus 12 dp padding on each side.
            tabsContainer.addView(tab, shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == current ? selectedTextColor : textColor);
            if (textSize > 0) {
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            tab.setBackgroundResource(tabBackground);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        paint.setColor(underlineColor);
        // The underline spans the whole tab row, which can be wider than the view when the row
        // scrolls.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        // getChildAt returns null when current is beyond the built tabs, for example with no
        // adapter, and no indicator is drawn then.
        View tab = tabsContainer.getChildAt(current);
        if (tab != null) {
            paint.setColor(indicatorColor);
            // The indicator runs from the tab's left edge to its right edge, in the tab row's
            // coordinates, and rises indicatorHeight from the bottom.
            canvas.drawRect(tab.getLeft(), height - indicatorHeight, tab.getRight(), height, paint);
        }
    }

    public void setIndicatorHeight(float height) {
        indicatorHeight = height;
        invalidate();
    }

    public void setIndicatorColorResource(int resId) {
        indicatorColor = ContextCompat.getColor(getContext(), resId);
        invalidate();
    }

    /** 指示条是否跟随标题文字宽度；这里总是整格宽 */
    public void setIndicatorinFollowerTv(boolean follow) {
    }

    /** 是否在标题上显示消息提示；这里没有提示 */
    public void setMsgToastPager(boolean show) {
    }

    /**
     * The size is in pixels and is applied with COMPLEX_UNIT_PX on each tab.
     */
    public void setTextSize(int px) {
        textSize = px;
        updateTabs();
    }

    public void setSelectedTextColorResource(int resId) {
        selectedTextColor = ContextCompat.getColor(getContext(), resId);
        updateTabs();
    }

    public void setUnderlineHeight(float height) {
        underlineHeight = height;
        invalidate();
    }

    public void setUnderlineColorResource(int resId) {
        underlineColor = ContextCompat.getColor(getContext(), resId);
        invalidate();
    }

    public void setTabBackground(int resId) {
        tabBackground = resId;
        updateTabs();
    }

    public void setShouldExpand(boolean expand) {
        shouldExpand = expand;
        // Before setViewPager the flag is only stored; setViewPager applies it when it builds the
        // tabs.
        if (pager != null) {
            notifyDataSetChanged();
        }
    }
}
