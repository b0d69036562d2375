package com.lorneria.businesscircle.view.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * 内嵌的日期选择：精确到日时回调 onTimeSelected，只选月份时回调 onDaySelected。
 */
public class CustomDataView extends LinearLayout {

    public interface Callback {
        void onTimeSelected(long timestamp);

        void onDaySelected(long timestamp);
    }

    private final DatePicker datePicker;
    private boolean preciseTime = true;
    private Callback callback;

    public CustomDataView(Context context) {
        this(context, null);
    }

    public CustomDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        datePicker = new DatePicker(context);
        addView(datePicker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Calendar now = Calendar.getInstance();
        datePicker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int day) {
                        select(year, month, day);
                    }
                });
    }

    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        preciseTime = canShowPreciseTime;
    }

    public void setdateCallBack(Callback callback) {
        this.callback = callback;
    }

    /** 选中某一天（也供代码直接调用）。 */
    public void select(int year, int month, int day) {
        if (callback == null) return;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        if (preciseTime) {
            callback.onTimeSelected(c.getTimeInMillis());
        } else {
            callback.onDaySelected(c.getTimeInMillis());
        }
    }
}
