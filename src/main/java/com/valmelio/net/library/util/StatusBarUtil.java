/*
 * Applies a darkened color to the status bar.
 */
package com.valmelio.net.library.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.WindowManager;

public class StatusBarUtil {
    /**
     * 状态栏设为 color, 再叠上透明度为 alpha (0-255) 的黑色
     */
    public static void setColor(Activity activity, int color, int alpha) {
        // Each channel is scaled by 1 - alpha/255, so red 200 with alpha 51 gives 160; alpha 0
        // keeps the color, alpha 255 gives black, and the result is always opaque.
        float a = 1 - alpha / 255f;
        int mixed = Color.argb(255, (int) (Color.red(color) * a), (int) (Color.green(color) * a),
                (int) (Color.blue(color) * a));
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(mixed);
    }
}
