/*
 * Starts a Glide load of the URL into the ImageView, tied to the given context, with no
 * placeholder or error image.
 */
package com.example.administrator.parentproject.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideLoadUtil {
    public static void loadImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
