/*
 * Shows a short toast through the application context set by Utils.init.
 */
package com.valmelio.net.library.util;

import android.widget.Toast;

public class ToastUtils {
    public static void showShort(String msg) {
        Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show();
    }
}
