package com.lorneria.businesscircle.view.datepicker;

import android.content.Context;

/**
 * 按日选择的日期选择框(日报用)，与 CustomDatePicker 相同。
 */
public class NewCustomDatePicker extends CustomDatePicker {

    public interface Callback extends CustomDatePicker.Callback {
    }

    public NewCustomDatePicker(Context context, Callback callback, long beginTimestamp, long endTimestamp) {
        super(context, callback, beginTimestamp, endTimestamp);
    }
}
