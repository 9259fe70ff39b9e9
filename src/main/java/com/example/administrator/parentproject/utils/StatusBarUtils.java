/*
 * with wraps an Activity, and init colors that Activity's status bar with the app's primary color.
 */
package com.example.administrator.parentproject.utils;

import android.app.Activity;
import android.view.WindowManager;

import com.example.administrator.parentproject.R;

/**
 * 状态栏: 设为应用主色
 */
public class StatusBarUtils {
    private final Activity activity;

    private StatusBarUtils(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarUtils with(Activity activity) {
        return new StatusBarUtils(activity);
    }

    public void init() {
        // The window must draw system bar backgrounds for setStatusBarColor to take effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.colorPrimary));
    }
}
