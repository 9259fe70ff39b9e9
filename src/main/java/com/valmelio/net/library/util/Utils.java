/*
 * Holds the Application passed to init; getApp returns null until init has run.
 */
package com.valmelio.net.library.util;

import android.app.Application;
import android.view.View;
import android.view.Window;

/**
 * 库的全局上下文, 由应用启动时 init
 */
public class Utils {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }

    /**
     * 状态栏文字用深色 (dark 为 true) 或浅色
     */
    public static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar flag changes: OR sets it for dark icons, AND-NOT clears it,
        // and all other flags stay as they were.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Returns true in every case.
        return true;
    }
}
