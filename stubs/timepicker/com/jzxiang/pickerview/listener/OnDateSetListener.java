/*
 * Stand-in for jzxiang TimePickerDialog's listener.OnDateSetListener (the library is not served):
 * told the chosen time, in epoch milliseconds, when the user confirms the picker.
 */
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {

    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
