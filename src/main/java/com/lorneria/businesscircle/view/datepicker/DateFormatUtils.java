/*
 * Static helpers that format milliseconds with SimpleDateFormat in Locale.CHINA and the default
 * time zone, and parse one of two patterns back to milliseconds. Each call builds its own
 * formatter, so no SimpleDateFormat instance is shared between threads.
 */
package com.lorneria.businesscircle.view.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与毫秒互转。
 */
public class DateFormatUtils {

    private static final String DATE_FORMAT_PATTERN_YMD = "yyyy-MM-dd";
    private static final String DATE_FORMAT_PATTERN_YMD_HM = "yyyy-MM-dd HH:mm";
    private static final String DATE_FORMAT_PATTERN_YM = "yyyy-MM";

    /** showTime 为 true 时 "yyyy-MM-dd HH:mm"，否则 "yyyy-MM-dd" */
    public static String long2Str(long timestamp, boolean showTime) {
        return format(timestamp, showTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD);
    }

    /** "yyyy.MM.dd" */
    public static String long2Str2(long timestamp, boolean showTime) {
        return format(timestamp, showTime ? "yyyy.MM.dd HH:mm" : "yyyy.MM.dd");
    }

    /** showDay 为 true 时 "yyyy-MM-dd"，否则只到月份 "yyyy-MM" */
    public static String long2StrDay(long timestamp, boolean showDay) {
        return format(timestamp, showDay ? DATE_FORMAT_PATTERN_YMD : DATE_FORMAT_PATTERN_YM);
    }

    /** 解析失败返回 0 */
    public static long str2Long(String dateStr, boolean showTime) {
        // The 0 returned on failure is earlier than any positive begin, which is how
        // NewCustomDatePicker falls back to its end time.
        try {
            // Parsing is lenient by default, so an out-of-range field such as month 13 rolls over
            // into the next year instead of failing.
            return new SimpleDateFormat(showTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD, Locale.CHINA)
                    .parse(dateStr).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static String format(long timestamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timestamp));
    }
}
