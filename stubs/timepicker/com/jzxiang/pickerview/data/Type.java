/*
 * Stand-in for jzxiang TimePickerDialog's data.Type (the library is not served): which fields the
 * picker shows. Only the constants the app uses.
 */
package com.jzxiang.pickerview.data;

public enum Type {
    /** year, month, day, hour, minute */
    ALL,
    /** year, month, day */
    YEAR_MONTH_DAY
}
