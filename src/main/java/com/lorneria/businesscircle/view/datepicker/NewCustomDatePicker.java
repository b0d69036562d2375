/*
 * Shows the platform DatePicker in an AlertDialog bounded by begin and end. In precise mode it
 * chains a TimePickerDialog after confirmation. The Calendar created in show carries the start
 * value's time of day. It is updated with the picked date, then with the hour and minute, before
 * the callback gets milliseconds.
 */
package com.lorneria.businesscircle.view.datepicker;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * 日期选择框：在 begin 与 end 之间选一天（可带时分），选好后回调毫秒数。
 */
public class NewCustomDatePicker {

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    private final Context context;
    private final Callback callback;
    private final long begin;
    private final long end;
    private boolean cancelable = true;
    private boolean preciseTime;

    public NewCustomDatePicker(Context context, Callback callback, long beginTimestamp, long endTimestamp) {
        this.context = context;
        this.callback = callback;
        this.begin = beginTimestamp;
        this.end = endTimestamp;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        this.preciseTime = canShowPreciseTime;
    }

    public void setScrollLoop(boolean canLoop) {
    }

    public void setCanShowAnim(boolean canShowAnim) {
    }

    /** 以 dateStr（格式同 DateFormatUtils）为当前值打开；不能解析时从结束时间开始。 */
    public void show(String dateStr) {
        long current = DateFormatUtils.str2Long(dateStr, preciseTime);
        // Out-of-range or unparsed text starts the picker at the end date; str2Long returns 0 for
        // unparsed text.
        if (current < begin || current > end) current = end;
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(current);
        final DatePicker picker = new DatePicker(context);
        picker.setMinDate(begin);
        picker.setMaxDate(end);
        // Calendar's month is 0-based, which is what DatePicker expects.
        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        new AlertDialog.Builder(context)
                .setView(picker)
                .setCancelable(cancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Only the year, month and day change here, so the start value's time of day
                    // stays. In date-only mode that is midnight when dateStr parsed, or end's time
                    // of day when it did not.
                    calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    if (!preciseTime) {
                        callback.onTimeSelected(Math.min(calendar.getTimeInMillis(), end));
                        return;
                    }
                    new TimePickerDialog(context, (view, hour, minute) -> {
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        calendar.set(Calendar.MINUTE, minute);
                        // Clamped to begin..end in milliseconds. For example, picking 23:59 on the
                        // end day when end is 18:00 reports end.
                        callback.onTimeSelected(Math.max(begin, Math.min(calendar.getTimeInMillis(), end)));
                    }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
                })
                .show();
    }
}
