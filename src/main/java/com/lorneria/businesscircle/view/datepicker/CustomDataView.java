package com.lorneria.businesscircle.view.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 内嵌的日期滚轮(年、月、日)。精确模式下滚动回调 onTimeSelected(选区间起止日)，
 * 否则只显示年、月，回调 onDaySelected(选月份)。
 */
public class CustomDataView extends LinearLayout implements NumberPicker.OnValueChangeListener {

    public interface Callback {
        void onTimeSelected(long timestamp);

        void onDaySelected(long timestamp);
    }

    private final NumberPicker npYear, npMonth, npDay;
    private boolean mPreciseTime;
    private Callback mCallback;

    public CustomDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        Calendar now = Calendar.getInstance();
        npYear = wheel(2019, now.get(Calendar.YEAR), now.get(Calendar.YEAR), "year");
        npMonth = wheel(1, 12, now.get(Calendar.MONTH) + 1, "month");
        npDay = wheel(1, 31, now.get(Calendar.DAY_OF_MONTH), "day");
    }

    private NumberPicker wheel(int min, int max, int value, String tag) {
        NumberPicker np = new NumberPicker(getContext());
        np.setMinValue(min);
        np.setMaxValue(max);
        np.setValue(value);
        np.setTag(tag);
        np.setOnValueChangedListener(this);
        addView(np);
        return np;
    }

    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        mPreciseTime = canShowPreciseTime;
        npDay.setVisibility(canShowPreciseTime ? View.VISIBLE : View.GONE);
    }

    public void setdateCallBack(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(npYear.getValue(), npMonth.getValue() - 1, 1);
        npDay.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        c.set(Calendar.DAY_OF_MONTH, npDay.getValue());
        if (mCallback == null) {
            return;
        }
        if (mPreciseTime) {
            mCallback.onTimeSelected(c.getTimeInMillis());
        } else {
            mCallback.onDaySelected(c.getTimeInMillis());
        }
    }
}
