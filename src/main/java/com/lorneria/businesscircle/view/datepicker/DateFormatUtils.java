package com.lorneria.businesscircle.view.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期文字和毫秒互转。showTime 为 true 时带时分("yyyy-MM-dd HH:mm")，否则只到日("yyyy-MM-dd")。
 */
public class DateFormatUtils {

    private static final String DATE_FORMAT_PATTERN = "yyyy-MM-dd";
    private static final String DATE_FORMAT_PATTERN_WITH_TIME = "yyyy-MM-dd HH:mm";

    public static String long2Str(long timestamp, boolean isPreciseTime) {
        return format(timestamp, isPreciseTime ? DATE_FORMAT_PATTERN_WITH_TIME : DATE_FORMAT_PATTERN);
    }

    /** 点分格式："yyyy.MM.dd"(带时分时 "yyyy.MM.dd HH:mm") */
    public static String long2Str2(long timestamp, boolean isPreciseTime) {
        return format(timestamp, isPreciseTime ? "yyyy.MM.dd HH:mm" : "yyyy.MM.dd");
    }

    /** 按日("yyyy-MM-dd")或按月("yyyy-MM") */
    public static String long2StrDay(long timestamp, boolean isDay) {
        return format(timestamp, isDay ? DATE_FORMAT_PATTERN : "yyyy-MM");
    }

    public static long str2Long(String dateStr, boolean isPreciseTime) {
        try {
            return new SimpleDateFormat(isPreciseTime ? DATE_FORMAT_PATTERN_WITH_TIME : DATE_FORMAT_PATTERN,
                    Locale.CHINA).parse(dateStr).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static String format(long timestamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(timestamp);
    }
}
