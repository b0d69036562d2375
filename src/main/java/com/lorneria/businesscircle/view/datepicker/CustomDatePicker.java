/*
 * Builds a dialog of five NumberPicker wheels by hand and keeps one Calendar, mSelected, as the
 * single value they all follow. show parses the start text, clamps it into begin..end and builds
 * the wheels. Each wheel change rebuilds mSelected from all the wheel values, clamps it again, and
 * then refresh re-derives every wheel's range and value from it. The month and day ranges narrow
 * in the first and last year and month of the range. Confirming dismisses the dialog and reports
 * mSelected in milliseconds.
 */
package com.lorneria.businesscircle.view.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 底部弹出的日期(时间)选择框：年、月、日(精确到分时再加时、分)滚轮，范围 begin..end，
 * 点"确定"回调选中的毫秒。
 */
public class CustomDatePicker implements NumberPicker.OnValueChangeListener {

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    private final Context mContext;
    private final Callback mCallback;
    /**
     * clamp and onValueChange change mSelected in place; refresh and the confirm button read it.
     */
    private final Calendar mBegin = Calendar.getInstance();
    private final Calendar mEnd = Calendar.getInstance();
    private final Calendar mSelected = Calendar.getInstance();
    private boolean mCancelable = true;
    /**
     * Must be set before show, because it decides whether clamp keeps the hour and minute and
     * whether those wheels are visible.
     */
    private boolean mPreciseTime;
    private Dialog mDialog;
    private NumberPicker npYear, npMonth, npDay, npHour, npMinute;

    public CustomDatePicker(Context context, Callback callback, long beginTimestamp, long endTimestamp) {
        mContext = context;
        mCallback = callback;
        mBegin.setTimeInMillis(beginTimestamp);
        mEnd.setTimeInMillis(endTimestamp);
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        mPreciseTime = canShowPreciseTime;
    }

    public void setScrollLoop(boolean canLoop) {
    }

    public void setCanShowAnim(boolean canShowAnim) {
    }

    /** 打开选择框，滚轮停在 dateStr 表示的时间(解析不了时停在结束时间) */
    public void show(String dateStr) {
        // Clamping before the wheels exist lets refresh start from an in-range value. A null or
        // unparsable string starts at the end time.
        mSelected.setTimeInMillis(parse(dateStr));
        clamp();
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(mContext);
        TextView cancel = button("取消");
        TextView ok = button("确定");
        ok.setTag("ok");
        View space = new View(mContext);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(ok);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(mContext);
        wheels.setGravity(Gravity.CENTER);
        npYear = wheel(wheels, "year");
        npMonth = wheel(wheels, "month");
        npDay = wheel(wheels, "day");
        npHour = wheel(wheels, "hour");
        npMinute = wheel(wheels, "minute");
        // The hour and minute wheels are still created and refreshed when hidden, because
        // onValueChange reads their values in every mode.
        npHour.setVisibility(mPreciseTime ? View.VISIBLE : View.GONE);
        npMinute.setVisibility(mPreciseTime ? View.VISIBLE : View.GONE);
        root.addView(wheels);
        refresh();

        mDialog = new Dialog(mContext);
        mDialog.setCancelable(mCancelable);
        mDialog.setContentView(root);
        cancel.setOnClickListener(v -> mDialog.dismiss());
        ok.setOnClickListener(v -> {
            mDialog.dismiss();
            if (mCallback != null) {
                mCallback.onTimeSelected(mSelected.getTimeInMillis());
            }
        });
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    private TextView button(String text) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setPadding(40, 30, 40, 30);
        return tv;
    }

    private NumberPicker wheel(LinearLayout parent, String tag) {
        NumberPicker np = new NumberPicker(mContext);
        np.setTag(tag);
        np.setOnValueChangedListener(this);
        parent.addView(np);
        return np;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // The day is set to 1 first so that a month change cannot roll over. For example, with day
        // 31 picked and the month moved to February, maxDay is 28 or 29 and the day is cut to it
        // instead of spilling into March.
        mSelected.set(npYear.getValue(), npMonth.getValue() - 1, 1, npHour.getValue(), npMinute.getValue());
        int maxDay = mSelected.getActualMaximum(Calendar.DAY_OF_MONTH);
        mSelected.set(Calendar.DAY_OF_MONTH, Math.min(npDay.getValue(), maxDay));
        // Clamp runs before refresh, so an out-of-range combination snaps to begin or end before
        // the wheel ranges are rebuilt.
        clamp();
        refresh();
    }

    /**
     * Zeroes the fields the wheels cannot show, then replaces an out-of-range value with begin or
     * end exactly, including that bound's time of day.
     */
    private void clamp() {
        if (!mPreciseTime) {
            mSelected.set(Calendar.HOUR_OF_DAY, 0);
            mSelected.set(Calendar.MINUTE, 0);
        }
        mSelected.set(Calendar.SECOND, 0);
        mSelected.set(Calendar.MILLISECOND, 0);
        if (mSelected.before(mBegin)) {
            mSelected.setTimeInMillis(mBegin.getTimeInMillis());
        }
        if (mSelected.after(mEnd)) {
            mSelected.setTimeInMillis(mEnd.getTimeInMillis());
        }
    }

    private void refresh() {
        int y = mSelected.get(Calendar.YEAR);
        int m = mSelected.get(Calendar.MONTH) + 1;
        int d = mSelected.get(Calendar.DAY_OF_MONTH);
        set(npYear, mBegin.get(Calendar.YEAR), mEnd.get(Calendar.YEAR), y);
        // The month range is limited only in the boundary years. A begin in March makes that
        // year's month wheel run 3..12, while the years in between run 1..12.
        boolean firstYear = y == mBegin.get(Calendar.YEAR), lastYear = y == mEnd.get(Calendar.YEAR);
        set(npMonth, firstYear ? mBegin.get(Calendar.MONTH) + 1 : 1, lastYear ? mEnd.get(Calendar.MONTH) + 1 : 12, m);
        boolean firstMonth = firstYear && m == mBegin.get(Calendar.MONTH) + 1;
        boolean lastMonth = lastYear && m == mEnd.get(Calendar.MONTH) + 1;
        set(npDay, firstMonth ? mBegin.get(Calendar.DAY_OF_MONTH) : 1,
                lastMonth ? mEnd.get(Calendar.DAY_OF_MONTH) : mSelected.getActualMaximum(Calendar.DAY_OF_MONTH), d);
        set(npHour, 0, 23, mSelected.get(Calendar.HOUR_OF_DAY));
        set(npMinute, 0, 59, mSelected.get(Calendar.MINUTE));
    }

    /**
     * Lowers the minimum to 0, sets a maximum of at least min, then applies min. The value is
     * clamped into min..max; for example, set(np, 1, 28, 31) shows 28.
     */
    private static void set(NumberPicker np, int min, int max, int value) {
        np.setMinValue(0);
        np.setMaxValue(Math.max(min, max));
        np.setMinValue(min);
        np.setValue(Math.max(min, Math.min(max, value)));
    }

    private long parse(String dateStr) {
        // Patterns are tried in order with strict parsing, and the first that fits wins. "yyyy-MM"
        // gives the first day of the month at midnight.
        String[] patterns = {"yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy.MM.dd", "yyyy-MM"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                format.setLenient(false);
                return format.parse(dateStr).getTime();
            } catch (ParseException | NullPointerException ignored) {
            }
        }
        // Reached when every pattern fails. A null string also ends up here, because its
        // NullPointerException is caught like a format mismatch.
        return mEnd.getTimeInMillis();
    }
}
