/*
 * Stand-in for DropDownMenu (com.yyydjk.library, not served): a row of tabs above a content
 * view. Tapping tab i drops popupViews[i] down over the top of the content (at most two thirds of
 * its height) with a dim mask over the rest; tapping the same tab or the mask closes it, tapping
 * another tab switches. setTabText renames the open tab; closeMenu hides the popup.
 */
package com.yyydjk.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DropDownMenu extends LinearLayout {

    private static final int COLOR_TAB = Color.parseColor("#333333");
    private static final int COLOR_TAB_OPEN = Color.parseColor("#30C553");
    private static final int COLOR_LINE = Color.parseColor("#E5E5E5");
    private static final int COLOR_MASK = Color.parseColor("#88000000");
    private static final String ARROW_DOWN = " \u25BE";
    private static final String ARROW_UP = " \u25B4";

    private final List<TextView> tabs = new ArrayList<>();
    private final List<String> tabTexts = new ArrayList<>();
    private final List<View> popups = new ArrayList<>();
    private View mask;
    private FrameLayout popupContainer;
    /** Index of the open tab, or -1 when the menu is closed. */
    private int openTab = -1;

    public DropDownMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attributes are only handed to LinearLayout; the ddmenu, ddmask and divider styling
        // attributes that the real DropDownMenu reads are ignored here, so colours, text size,
        // menu height and arrow icons stay fixed in this stub.
        setOrientation(VERTICAL);
    }

    /** Builds the tab bar and puts contentView under it; tabTexts and popupViews match by index. */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("tabTexts and popupViews must have the same size");
        }
        removeAllViews();
        tabs.clear();
        this.tabTexts.clear();
        popups.clear();
        openTab = -1;
        Context context = getContext();

        LinearLayout tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        tabBar.setBackgroundColor(Color.WHITE);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        for (int i = 0; i < tabTexts.size(); i++) {
            if (i > 0) {
                View sep = new View(context);
                sep.setBackgroundColor(COLOR_LINE);
                LayoutParams sepLp = new LayoutParams(Math.max(1, dp(0.5f)), dp(20));
                sepLp.gravity = Gravity.CENTER_VERTICAL;
                tabBar.addView(sep, sepLp);
            }
            TextView tab = new TextView(context);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (openTab == index) {
                        closeMenu();
                    } else {
                        open(index);
                    }
                }
            });
            tabBar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            tabs.add(tab);
            this.tabTexts.add(tabTexts.get(i));
        }

        View line = new View(context);
        line.setBackgroundColor(COLOR_LINE);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f))));

        FrameLayout body = new FrameLayout(context);
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        detach(contentView);
        body.addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mask = new View(context);
        mask.setBackgroundColor(COLOR_MASK);
        mask.setVisibility(GONE);
        mask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        body.addView(mask, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        popupContainer = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Leave at least a third of the content visible under the mask.
                int available = MeasureSpec.getSize(heightMeasureSpec);
                if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(available * 2 / 3, MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        popupContainer.setBackgroundColor(Color.WHITE);
        popupContainer.setVisibility(GONE);
        body.addView(popupContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        for (View popup : popupViews) {
            detach(popup);
            popup.setVisibility(GONE);
            popupContainer.addView(popup, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            popups.add(popup);
        }
        refreshTabs();
    }

    /** Renames the open tab (its label stays until renamed again). Does nothing when closed. */
    public void setTabText(String text) {
        if (openTab >= 0) {
            tabTexts.set(openTab, text);
            refreshTabs();
        }
    }

    /** Hides the open popup and the mask. */
    public void closeMenu() {
        if (openTab < 0) {
            return;
        }
        popups.get(openTab).setVisibility(GONE);
        popupContainer.setVisibility(GONE);
        mask.setVisibility(GONE);
        openTab = -1;
        refreshTabs();
    }

    private void open(int index) {
        for (int i = 0; i < popups.size(); i++) {
            popups.get(i).setVisibility(i == index ? VISIBLE : GONE);
        }
        popupContainer.setVisibility(VISIBLE);
        mask.setVisibility(VISIBLE);
        openTab = index;
        refreshTabs();
    }

    private void refreshTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            boolean open = i == openTab;
            tabs.get(i).setText(tabTexts.get(i) + (open ? ARROW_UP : ARROW_DOWN));
            tabs.get(i).setTextColor(open ? COLOR_TAB_OPEN : COLOR_TAB);
        }
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
