/*
 * Stand-in for jzxiang TimePickerDialog (the library is not served): a support DialogFragment at
 * the bottom of the screen with a toolbar (取消 / title / 确定) and one NumberPicker wheel per
 * field of the Type (year, month, day; plus hour and minute for ALL). It starts at the current
 * time given to the Builder, keeps every wheel within the min/max time (the min is 1 January ten
 * years before the start), wraps the wheels when cyclic, and on 确定 calls the listener with the
 * chosen time (fields without a wheel keep the start time's values) and closes. Views are built
 * in code.
 */
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Shows the picker as a bottom dialog whose toolbar and wheels are built in code from platform
 * TextView and NumberPicker views, unlike the library, which inflates its own layout of custom
 * wheel views. The earliest time offered is fixed at 1 January ten years before the start, or
 * before the maximum when that is earlier, and this Builder takes no minimum.
 */
public class TimePickerDialog extends DialogFragment {

    private Builder config = new Builder();
    private final Calendar min = Calendar.getInstance();
    private final Calendar max = Calendar.getInstance();
    /** The time shown by the wheels. */
    private final Calendar selected = Calendar.getInstance();

    private NumberPicker year;
    private NumberPicker month;
    private NumberPicker day;
    private NumberPicker hour;
    private NumberPicker minute;

    public TimePickerDialog() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        long start = config.currentMillseconds;
        max.setTimeInMillis(config.maxMillseconds > 0 ? config.maxMillseconds : far(start, 10));
        min.setTimeInMillis(startOfYear(far(Math.min(start, max.getTimeInMillis()), -10)));
        selected.setTimeInMillis(Math.max(min.getTimeInMillis(), Math.min(start, max.getTimeInMillis())));

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(buildView());
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /** The time the wheels show now, in epoch milliseconds. */
    private long getCurrentMillSeconds() {
        return selected.getTimeInMillis();
    }

    private View buildView() {
        LinearLayout rootView = new LinearLayout(getActivity());
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(Color.WHITE);

        LinearLayout toolbar = new LinearLayout(getActivity());
        toolbar.setOrientation(LinearLayout.HORIZONTAL);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        toolbar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = toolbarText("取消", config.toolBarTextColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = toolbarText(config.title, 0xFF333333);
        title.setGravity(Gravity.CENTER);
        TextView sure = toolbarText("确定", config.toolBarTextColor);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnDateSetListener callBack = config.callBack;
                long chosen = getCurrentMillSeconds();
                dismiss();
                if (callBack != null) {
                    callBack.onDateSet(TimePickerDialog.this, chosen);
                }
            }
        });
        toolbar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        toolbar.addView(title, new LinearLayout.LayoutParams(0, dp(44), 1f));
        toolbar.addView(sure, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        rootView.addView(toolbar);

        LinearLayout wheels = new LinearLayout(getActivity());
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        year = wheel(wheels, "年");
        month = wheel(wheels, "月");
        day = wheel(wheels, "日");
        if (config.type == Type.ALL) {
            hour = wheel(wheels, "时");
            minute = wheel(wheels, "分");
        }
        rootView.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateWheels();
        return rootView;
    }

    private TextView toolbarText(String text, int color) {
        TextView view = new TextView(getActivity());
        view.setText(text == null ? "" : text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), 0, dp(16), 0);
        return view;
    }

    private NumberPicker wheel(LinearLayout parent, final String unit) {
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return ("年".equals(unit) ? String.valueOf(value) : String.format(Locale.US, "%02d", value)) + unit;
            }
        });
        // NumberPicker.setTextColor exists only from API 29, so on earlier versions the theme
        // color is ignored in this stub and the wheel text keeps its default color.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            picker.setTextColor(config.themeColor);
        }
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onWheel();
            }
        });
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /** Reads the wheels into the selected time, keeps it in range and updates the wheel ranges. */
    private void onWheel() {
        int y = year.getValue();
        int m = month.getValue() - 1;
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(Calendar.YEAR, y);
        selected.set(Calendar.MONTH, m);
        selected.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (hour != null) {
            selected.set(Calendar.HOUR_OF_DAY, hour.getValue());
            selected.set(Calendar.MINUTE, minute.getValue());
        }
        if (selected.before(min)) {
            selected.setTimeInMillis(min.getTimeInMillis());
        } else if (selected.after(max)) {
            selected.setTimeInMillis(max.getTimeInMillis());
        }
        updateWheels();
    }

    private void updateWheels() {
        setRange(year, min.get(Calendar.YEAR), max.get(Calendar.YEAR), selected.get(Calendar.YEAR));
        boolean minY = same(Calendar.YEAR, min);
        boolean maxY = same(Calendar.YEAR, max);
        setRange(month, minY ? min.get(Calendar.MONTH) + 1 : 1, maxY ? max.get(Calendar.MONTH) + 1 : 12,
                selected.get(Calendar.MONTH) + 1);
        boolean minM = minY && same(Calendar.MONTH, min);
        boolean maxM = maxY && same(Calendar.MONTH, max);
        setRange(day, minM ? min.get(Calendar.DAY_OF_MONTH) : 1,
                maxM ? max.get(Calendar.DAY_OF_MONTH) : selected.getActualMaximum(Calendar.DAY_OF_MONTH),
                selected.get(Calendar.DAY_OF_MONTH));
        if (hour != null) {
            boolean minD = minM && same(Calendar.DAY_OF_MONTH, min);
            boolean maxD = maxM && same(Calendar.DAY_OF_MONTH, max);
            setRange(hour, minD ? min.get(Calendar.HOUR_OF_DAY) : 0, maxD ? max.get(Calendar.HOUR_OF_DAY) : 23,
                    selected.get(Calendar.HOUR_OF_DAY));
            boolean minH = minD && same(Calendar.HOUR_OF_DAY, min);
            boolean maxH = maxD && same(Calendar.HOUR_OF_DAY, max);
            setRange(minute, minH ? min.get(Calendar.MINUTE) : 0, maxH ? max.get(Calendar.MINUTE) : 59,
                    selected.get(Calendar.MINUTE));
        }
    }

    private boolean same(int field, Calendar bound) {
        return selected.get(field) == bound.get(field);
    }

    private void setRange(NumberPicker picker, int from, int to, int value) {
        picker.setDisplayedValues(null);
        // widen first so the new range is always accepted, then narrow
        picker.setMinValue(Math.min(from, picker.getMinValue()));
        picker.setMaxValue(Math.max(to, picker.getMaxValue()));
        picker.setValue(Math.max(from, Math.min(to, value)));
        picker.setMinValue(from);
        picker.setMaxValue(to);
        picker.setWrapSelectorWheel(config.cyclic);
    }

    private static long far(long from, int years) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(from);
        c.add(Calendar.YEAR, years);
        return c.getTimeInMillis();
    }

    private static long startOfYear(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(c.get(Calendar.YEAR), Calendar.JANUARY, 1, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public static class Builder {
        long currentMillseconds = System.currentTimeMillis();
        long maxMillseconds;
        boolean cyclic = true;
        int themeColor = 0xFFE60012;
        int toolBarTextColor = 0xFFE60012;
        Type type = Type.ALL;
        String title = "";
        OnDateSetListener callBack;

        public Builder setCurrentMillseconds(long millseconds) {
            this.currentMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            this.maxMillseconds = millseconds;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setThemeColor(int color) {
            this.themeColor = color;
            return this;
        }

        public Builder setToolBarTextColor(int color) {
            this.toolBarTextColor = color;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setTitleStringId(String title) {
            this.title = title;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            this.callBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            Builder copy = new Builder();
            copy.currentMillseconds = currentMillseconds;
            copy.maxMillseconds = maxMillseconds;
            copy.cyclic = cyclic;
            copy.themeColor = themeColor;
            copy.toolBarTextColor = toolBarTextColor;
            copy.type = type;
            copy.title = title;
            copy.callBack = callBack;
            dialog.config = copy;
            return dialog;
        }
    }
}
