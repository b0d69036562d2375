/*
 * Turns the current time or a date text into display strings: today, this month, the
 * Monday-to-Sunday week around a date, and the weekday name. getWeek and getWeekOfDate share
 * parse, which gives null for text it cannot read; getWeek then returns the input unchanged and
 * getWeekOfDate an empty string.
 */
package com.lorneria.businesscircle.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期文字：今天 yyyy-MM-dd、本月 yyyy-MM、本周 yyyy-MM-dd~yyyy-MM-dd、星期几。
 */
public class DateUtil {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so entry 0 is Sunday.
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 今天，如 2024-03-05
     */
    public static String getTody() {
        // A new SimpleDateFormat on each call, since instances are not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 本月，如 2024-03
     */
    public static String getMonth() {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
    }

    /**
     * 给定日期(yyyy-MM-dd)所在的一周，周一到周日，如 2024-03-04~2024-03-10；日期不对时原样返回
     */
    public static String getWeek(String date) {
        Date day = parse(date);
        if (day == null) {
            return date;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        // 周一算一周的第一天
        int offset = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, and (d + 5) % 7 counts days since Monday:
        // for 2024-03-05, a Tuesday, d is 3 and offset 1, so start is 2024-03-04 and end, six days
        // on, is 2024-03-10; a Sunday gives offset 6.
        calendar.add(Calendar.DAY_OF_MONTH, -offset);
        String start = format.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        String end = format.format(calendar.getTime());
        return start + "~" + end;
    }

    /**
     * 给定日期是星期几，如 "2024-03-05" 得 "星期二"；日期不对时返回空串
     */
    public static String getWeekOfDate(String date) {
        Date day = parse(date);
        if (day == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 取前 10 个字符按 yyyy-MM-dd 解析，也认 yyyy.MM.dd 和 yyyy/MM/dd
     */
    private static Date parse(String date) {
        // Eight characters is the shortest text the pattern accepts, such as 2024-3-5.
        if (date == null || date.trim().length() < 8) {
            return null;
        }
        String text = date.trim();
        // Drops a trailing time, so "2024-03-05 12:30" parses as its date.
        if (text.length() > 10) {
            text = text.substring(0, 10);
        }
        text = text.replace('.', '-').replace('/', '-');
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Strict parsing rejects "2024-02-30" instead of rolling it into March.
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
