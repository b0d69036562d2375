package com.lorneria.businesscircle.view.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 日期滚轮(年、月、日)。精确到天时选择回调 onTimeSelected，只选月份时隐藏日并回调 onDaySelected；
 * 时间为所选那天(或那月 1 日)0 点的毫秒数。
 */
public class CustomDataView extends LinearLayout implements NumberPicker.OnValueChangeListener {

    public interface Callback {
        void onTimeSelected(long timestamp);

        void onDaySelected(long timestamp);
    }

    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private boolean precise = true;
    private Callback callback;

    public CustomDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        Calendar now = Calendar.getInstance();
        year = picker(now.get(Calendar.YEAR) - 10, now.get(Calendar.YEAR), now.get(Calendar.YEAR));
        month = picker(1, 12, now.get(Calendar.MONTH) + 1);
        day = picker(1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH));
    }

    private NumberPicker picker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setOnValueChangedListener(this);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public void setCanShowPreciseTime(boolean precise) {
        this.precise = precise;
        day.setVisibility(precise ? View.VISIBLE : View.GONE);
    }

    public void setdateCallBack(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        if (callback == null) {
            return;
        }
        if (precise) {
            calendar.set(Calendar.DAY_OF_MONTH, day.getValue());
            callback.onTimeSelected(calendar.getTimeInMillis());
        } else {
            callback.onDaySelected(calendar.getTimeInMillis());
        }
    }
}
