package com.lorneria.businesscircle.view.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期与毫秒互转。
 */
public class DateFormatUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";

    /** showTime 为 false 时按 yyyy-MM-dd 解析；解析失败返回 0。 */
    public static long str2Long(String dateStr, boolean showTime) {
        try {
            return new SimpleDateFormat(showTime ? DATE_TIME_PATTERN : DATE_PATTERN, Locale.CHINA).parse(dateStr).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String long2Str(long timestamp, boolean showTime) {
        return new SimpleDateFormat(showTime ? DATE_TIME_PATTERN : DATE_PATTERN, Locale.CHINA).format(timestamp);
    }

    /** day 为 true 时是 yyyy-MM-dd，否则是月份 yyyy-MM。 */
    public static String long2StrDay(long timestamp, boolean day) {
        return new SimpleDateFormat(day ? DATE_PATTERN : "yyyy-MM", Locale.CHINA).format(timestamp);
    }
}
