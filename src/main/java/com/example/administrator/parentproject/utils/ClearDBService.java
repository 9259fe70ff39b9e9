/*
 * On each start, asks DBChatDao on a worker thread to clear chat records older than one month,
 * then stops itself. The cutoff is passed as formatted text.
 */
package com.example.administrator.parentproject.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import valmelio.net.chat.helper.DBChatDao;

/**
 * 启动时清理本机一个月以前的聊天记录, 做完就停
 */
public class ClearDBService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Calendar monthAgo = Calendar.getInstance();
                // Calendar.add clamps the day, so the 31st maps to the last day of a shorter
                // previous month.
                monthAgo.add(Calendar.MONTH, -1);
                DBChatDao.getInstance().clearEarlyTime(
                        new SimpleDateFormat("yyyy年MM月dd日 HH点mm分ss秒", Locale.CHINA).format(monthAgo.getTime()));
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
