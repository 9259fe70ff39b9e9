/*
 * One shared, stateless instance starts a Glide load of a URL into an ImageView. It uses a single
 * drawable resource for both the loading and the failure image. glideLoad2 only forwards to
 * glideLoad.
 */
package com.example.administrator.parentproject.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 加载网络图片, 加载中和失败时显示占位图; 界面已关闭时不加载
 */
public class GlideLoadUtils {
    private static final GlideLoadUtils INSTANCE = new GlideLoadUtils();

    public static GlideLoadUtils getInstance() {
        return INSTANCE;
    }

    public void glideLoad(Context context, String url, ImageView imageView, int placeholder) {
        // Glide refuses to start a load for a destroyed Activity, so the request is dropped here
        // instead.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public void glideLoad2(Context context, String url, ImageView imageView, int placeholder) {
        glideLoad(context, url, imageView, placeholder);
    }
}
