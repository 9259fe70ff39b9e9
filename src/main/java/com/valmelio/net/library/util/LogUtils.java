/*
 * Logs under one fixed tag, and String.valueOf turns a null message into "null" before it reaches
 * Log.
 */
package com.valmelio.net.library.util;

import android.util.Log;

/**
 * 日志工具: e 记错误, a 记普通信息, 都用同一个标签
 */
public class LogUtils {
    private static final String TAG = "valmelio";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void a(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
