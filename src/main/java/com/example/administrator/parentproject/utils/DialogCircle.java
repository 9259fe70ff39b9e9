/*
 * A Dialog that shows a given view with the given style and sizes its window to the given width
 * and height, in pixels or a LayoutParams constant.
 */
package com.example.administrator.parentproject.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 显示给定布局的对话框, 大小由宽高决定, 居中
 */
public class DialogCircle extends Dialog {

    public DialogCircle(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        // setAttributes applies the changed size to the window; the size is set after
        // setContentView.
        window.setAttributes(params);
    }
}
