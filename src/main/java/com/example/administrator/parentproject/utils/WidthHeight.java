/*
 * Reports the screen's pixel width and height from the DisplayMetrics obtained from the
 * application context when the object is created.
 */
package com.example.administrator.parentproject.utils;

import android.util.DisplayMetrics;

import com.example.administrator.parentproject.app.MyApplication;

/**
 * 屏幕的宽和高 (像素)
 */
public class WidthHeight {
    private final DisplayMetrics metrics = MyApplication.getContextObject().getResources().getDisplayMetrics();

    public int width() {
        return metrics.widthPixels;
    }

    public int height() {
        return metrics.heightPixels;
    }
}
