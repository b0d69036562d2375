/*
 * Embeds a platform DatePicker that starts at today. Each date change becomes a millisecond
 * timestamp at midnight in the default time zone, sent to one callback. A flag decides which of
 * the callback's two methods receives it, and nothing is reported until a callback is set.
 */
package com.lorneria.businesscircle.view.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * 内嵌的日期选择：按日期筛选时选中的日子交给 onTimeSelected，按月份筛选时交给 onDaySelected。
 */
public class CustomDataView extends LinearLayout {

    public interface Callback {
        void onTimeSelected(long timestamp);

        void onDaySelected(long timestamp);
    }

    private final DatePicker picker;
    private Callback callback;
    private boolean canShowPreciseTime = true;

    public CustomDataView(Context context) {
        this(context, null);
    }

    public CustomDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        picker = new DatePicker(context);
        Calendar now = Calendar.getInstance();
        // The change listener calls select, so user changes and calls from code take the same
        // path.
        picker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> select(year, month, day));
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** true：按日期(精确到日)选择；false：按月份选择 */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        this.canShowPreciseTime = canShowPreciseTime;
    }

    public void setdateCallBack(Callback callback) {
        this.callback = callback;
    }

    /** 选中某一天(month 从 0 开始)，与用户在选择器上选择相同 */
    public void select(int year, int month, int day) {
        if (callback == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        // clear() zeroes the time fields that getInstance filled from the current moment, so the
        // result is midnight. For example, select(y, 0, 5) yields the 5th of January of year y at
        // 00:00.
        c.clear();
        c.set(year, month, day);
        if (canShowPreciseTime) {
            callback.onTimeSelected(c.getTimeInMillis());
        } else {
            callback.onDaySelected(c.getTimeInMillis());
        }
    }
}
