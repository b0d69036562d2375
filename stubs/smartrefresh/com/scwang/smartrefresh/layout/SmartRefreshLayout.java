/*
 * Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.SmartRefreshLayout (the 1.x
 * package is not served for android.support). It is the served 2.0.5 kernel layout under the 1.x
 * name: pull-to-refresh, autoRefresh(), finishRefresh() and setOnRefreshListener() are the
 * kernel's own. When the layout names no header, a small text header built in code is added.
 * autoRefresh() called before the layout is attached to a window (as screens do in onCreate) is
 * held and started on attach, so it runs with the main looper alone; the kernel calls the
 * listener that is set at the time the refresh starts. finishRefresh() closes the header at
 * once (the kernel's own finishRefresh() first keeps it open for a short minimum time), so a
 * finished layout is back to its idle state on the next turn of the main looper.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean autoRefreshOnAttach;

    @Override
    public boolean autoRefresh() {
        if (!isAttachedToWindow()) {
            autoRefreshOnAttach = true;
            return true;
        }
        return super.autoRefresh();
    }

    @Override
    public com.scwang.smart.refresh.layout.api.RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    protected void onAttachedToWindow() {
        if (getRefreshHeader() == null) {
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                    getResources().getDisplayMetrics());
            setRefreshHeader(new TextHeader(getContext()), ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        super.onAttachedToWindow();
        if (autoRefreshOnAttach) {
            autoRefreshOnAttach = false;
            super.autoRefresh();
        }
    }

    /** Plain header: one line of text that follows the refresh state. */
    static class TextHeader extends SimpleComponent implements RefreshHeader {
        final TextView text;

        TextHeader(Context context) {
            super(context, null, 0);
            mSpinnerStyle = SpinnerStyle.Translate;
            text = new TextView(context);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setTextColor(0xff666666);
            text.setText("下拉可以刷新");
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_IN_PARENT);
            text.setGravity(Gravity.CENTER);
            addView(text, lp);
        }

        @Override
        public void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout,
                                   @NonNull RefreshState oldState, @NonNull RefreshState newState) {
            switch (newState) {
                case PullDownToRefresh:
                case None:
                    text.setText("下拉可以刷新");
                    break;
                case ReleaseToRefresh:
                    text.setText("释放立即刷新");
                    break;
                case RefreshReleased:
                case Refreshing:
                    text.setText("正在刷新...");
                    break;
                case RefreshFinish:
                    text.setText("刷新完成");
                    break;
                default:
                    break;
            }
        }
    }
}
