/*
 * Span that draws the given drawable in place of its text, returning the same instance on every
 * call so its animation state and bounds carry across redraws.
 */
package com.example.administrator.parentproject.chat.gif;

import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * 用给定的 (会动的) 图片代替一段文字
 */
public class AnimatedImageSpan extends DynamicDrawableSpan {
    private final Drawable drawable;

    public AnimatedImageSpan(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}
