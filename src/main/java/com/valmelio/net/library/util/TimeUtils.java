/*
 * Formats timestamps as date strings and turns a parsed date string into a relative label:
 * seconds, minutes or hours ago, yesterday, or a plain date. Each method builds a fresh
 * SimpleDateFormat in the default time zone and locale, so no formatter state is shared between
 * calls.
 */
package com.valmelio.net.library.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * 时间单位  1小时 60分钟
     */
    private static final int TIME_UNIT = 60;

    /**
     * 24小时一天
     */
    private static final int HOUR_OF_DAY = 24;

    /**
     * 昨天的天数,小于这个就显示　昨天
     */
    private static final int DAY_OF_YESTERDAY = 2;

    /**
     * TAG
     */
    private static final String TAG = "TimeUtils";

    /**
     * 形式  2016-01-01 12:00
     *
     * @param timeMills 时间戳 秒
     * @return 字符串
     */
    public static String getTimeString(long timeMills) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The input is in seconds, so it is scaled to milliseconds for Date.
        Date date = new Date(timeMills * 1000L);
        return format.format(date);
    }

    /**
     * 形式  2016-01-01 12:00
     *
     * @return 当前时间字符串
     */
    public static String getTimeString() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(new Date().getTime());
    }

    public static String getTimeStringYnjd(long sec) {
        // Only the minute and second fields are printed, so 125 gives 02:05 where the zone offset
        // is whole hours. A span of an hour or more wraps: 3725 also gives 02:05.
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        Date date = new Date(sec * 1000);
        return format.format(date);
    }

    /**
     * 日期转换
     *
     * @param date 时间戳，单位毫秒
     * @return 按模板格式化的字符串
     */
    public static String dateConvert(long date, String template) {
        Date d = new Date(date);
        SimpleDateFormat sf = new SimpleDateFormat(template);
        return sf.format(d);
    }

    /**
     * 日期转换
     *
     * @param dateString 按模板格式的日期字符串
     * @return 相对于当前时间的描述，解析失败返回空字符串
     */
    public static String dateConvert(String dateString, String template) {

        DateFormat sf = new SimpleDateFormat(template);

        Calendar calendar = Calendar.getInstance();
        Date d;
        try {
            d = sf.parse(dateString);
            // Now is read before setTime overwrites the calendar with the parsed date.
            long now = calendar.getTimeInMillis();
            calendar.setTime(d);
            long span = now - d.getTime();

            // The span is truncated to whole seconds and made absolute, so a future date is
            // labelled like a past one.
            span = Math.abs(span / 1000);
            long sec = span;
            long min = sec / TIME_UNIT;
            long hour = min / TIME_UNIT;
            long day = hour / HOUR_OF_DAY;

            // A date-only template parses to midnight, giving HOUR_OF_DAY 0, so only whole-day
            // labels are used.
            if (calendar.get(Calendar.HOUR_OF_DAY) == 0) {
                //等于0代表是只有年月日
                if (day == 0) {
                    // Example: today's date parsed at midnight with now at 10:00 gives a 10-hour
                    // span and day 0. Yesterday's date gives 34 hours and day 1. Any parsed time
                    // in hour 0, such as 00:30, also takes this branch.
                    return "今天";
                } else if (day < DAY_OF_YESTERDAY) {
                    return "昨天";
                } else {
                    return new SimpleDateFormat("yyyy-MM-dd").format(d);
                }

            } else if (sec < TIME_UNIT) {
                return sec + "秒前";
            } else if (min < TIME_UNIT) {
                return min + "分钟前";
            } else if (hour < HOUR_OF_DAY) {
                // Example: a time 90 minutes ago gives sec 5400, min 90 and hour 1, so the result
                // is 1小时前.
                return hour + "小时前";
            } else if (day < DAY_OF_YESTERDAY) {
                // Reached for spans of 24 to 47 hours.
                return "昨天";
            } else {
                return new SimpleDateFormat("yyyy-MM-dd").format(d);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when parsing fails.
        return "";
    }

}
