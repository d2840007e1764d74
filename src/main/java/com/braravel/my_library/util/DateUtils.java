package com.braravel.my_library.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers. All conversions use the device's default time zone and locale.
 */
public class DateUtils {

    /**
     * Day pattern of the week labels: getDate's result, and what getMonday, getSunday,
     * getOldDate and getNewDate read and return.
     */
    private static final String DAY_PATTERN = "yyyy.MM.dd";

    /**
     * 毫秒转成 pattern 格式的字符串，如 getDateToString(t, "yyyy-MM-dd")
     */
    public static String getDateToString(long milSecond, String pattern) {
        Date date = new Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /**
     * 字符串按 pattern 转成毫秒；解析不了时为 null
     */
    public static Long stringfortime(String time, String pattern) {
        if (time == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 毫秒转 "yyyy-MM-dd HH:mm"
     */
    public static String dateYearMonthDayTimeFormat(Long time) {
        return getDateToString(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * 毫秒转 "yyyy-MM-dd HH:mm"
     */
    public static String longToDate(Long time) {
        return getDateToString(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * 毫秒转 "yyyy年MM月dd日"
     */
    public static String dateFormattoday(Long time) {
        return getDateToString(time, "yyyy年MM月dd日");
    }

    /**
     * 毫秒转 "yyyy.MM.dd"
     */
    public static String getDate(Long time) {
        return getDateToString(time, DAY_PATTERN);
    }

    /**
     * 所在周的周一，"yyyy.MM.dd"
     */
    public static String getMonday(String date) {
        Calendar calendar = parseDay(date);
        // Monday starts the week: Sunday belongs to the week that began six days earlier.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int offset = dayOfWeek == Calendar.SUNDAY ? -6 : Calendar.MONDAY - dayOfWeek;
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return formatDay(calendar);
    }

    /**
     * 所在周的周日，"yyyy.MM.dd"
     */
    public static String getSunday(String date) {
        Calendar calendar = parseDay(date);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int offset = dayOfWeek == Calendar.SUNDAY ? 0 : 8 - dayOfWeek;
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return formatDay(calendar);
    }

    /**
     * 前一周的同一天，"yyyy.MM.dd"
     */
    public static String getOldDate(String date) {
        Calendar calendar = parseDay(date);
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        return formatDay(calendar);
    }

    /**
     * 后一周的同一天，"yyyy.MM.dd"
     */
    public static String getNewDate(String date) {
        Calendar calendar = parseDay(date);
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        return formatDay(calendar);
    }

    /**
     * 一个月前的这一天，"yyyy-MM-dd"
     */
    public static String getMonthAgo(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, -1);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /**
     * 毫秒所在的星期几："周一" … "周日"
     */
    public static String getWeekday(Long time) {
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * A day that cannot be parsed reads as today.
     */
    private static Calendar parseDay(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(DAY_PATTERN).parse(date));
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    private static String formatDay(Calendar calendar) {
        return new SimpleDateFormat(DAY_PATTERN).format(calendar.getTime());
    }
}
