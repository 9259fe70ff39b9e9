/*
 * Wraps an AlertDialog.Builder that the constructor sets up once: it always adds a confirm button,
 * and adds a cancel button only when showCancel is true. Either button calls
 * AlertDialogUser.onResult with true or false and the same bundle the caller passed in, untouched.
 * Each show() creates and displays a new dialog from that builder.
 */
package com.example.administrator.parentproject.chat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * 确认框: 点确定或取消后把结果交给 AlertDialogUser
 */
public class EaseAlertDialog {
    private final AlertDialog.Builder builder;

    public interface AlertDialogUser {
        void onResult(boolean confirmed, Bundle bundle);
    }

    public EaseAlertDialog(Context context, String title, String msg, final Bundle bundle, final AlertDialogUser user,
                           boolean showCancel) {
        builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // user may be null; the button then only closes the dialog.
                        if (user != null) {
                            user.onResult(true, bundle);
                        }
                    }
                });
        // Without this button, closing the dialog by back press or an outside touch reaches no
        // callback at all.
        if (showCancel) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (user != null) {
                        user.onResult(false, bundle);
                    }
                }
            });
        }
    }

    public void show() {
        builder.show();
    }
}
