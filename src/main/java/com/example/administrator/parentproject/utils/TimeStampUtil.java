package com.example.administrator.parentproject.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeStampUtil {
    /**
     * 秒级时间戳转成 "yyyy-MM-dd HH:mm:ss"
     */
    public static String transForDate2(int seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(seconds * 1000L));
    }
}
