/*
 * Returns the class name of the activity MyApplication reports as last, or an empty string when
 * there is none, so callers can compare names without a null check.
 */
package com.example.administrator.parentproject.utils;

import android.app.Activity;
import android.content.Context;

import com.example.administrator.parentproject.app.MyApplication;

public class AppUtils {
    /**
     * 最上层界面的完整类名, 没有时返回空串
     */
    public static String isTopActivityStr(Context context) {
        Activity top = MyApplication.getInstance().getLastAct();
        return top == null ? "" : top.getClass().getName();
    }
}
