/*
 * Uses NotificationManagerCompat to check whether the app may post notifications, and opens this
 * app's system notification settings screen so the user can turn them on.
 */
package com.example.administrator.parentproject.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知权限: 查看是否开启, 没开时带用户去设置
 */
public class NotificationUtil {

    public static boolean checkNotifySetting(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void initClickListener(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        // The package and the uid are also sent under the app_package and app_uid keys, in
        // addition to the standard package extra.
        intent.putExtra("app_package", context.getPackageName());
        intent.putExtra("app_uid", context.getApplicationInfo().uid);
        context.startActivity(intent);
    }
}
