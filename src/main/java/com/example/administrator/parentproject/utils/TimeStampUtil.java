/*
 * One static helper formats a seconds timestamp as hours, minutes and seconds in the device's
 * default time zone.
 */
package com.example.administrator.parentproject.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeStampUtil {
    /**
     * 秒级时间戳转成一天中的时间 "HH:mm:ss", 日期由调用方另加
     */
    public static String transForDate2(int seconds) {
        // The value is widened to long before multiplying by 1000, so 3,000,000 seconds gives
        // 3,000,000,000 ms instead of overflowing int.
        return new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date(seconds * 1000L));
    }
}
