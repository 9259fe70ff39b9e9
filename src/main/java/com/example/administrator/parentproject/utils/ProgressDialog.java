/*
 * Keeps at most one dialog, in a static field shared by every caller. show first closes any
 * current dialog, then builds a centered spinner with the message and shows it.
 */
package com.example.administrator.parentproject.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 全局唯一的等待框: show 显示带文字的转圈, cancle 关闭
 */
public class ProgressDialog {
    private static Dialog dialog;

    public static void show(Context context, boolean cancelable, String message) {
        // Closing first means a second show replaces the earlier dialog instead of stacking on top
        // of it.
        cancle();
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        layout.addView(text);
        dialog = new Dialog(context);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void cancle() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a later cancle does nothing.
        dialog = null;
    }
}
