/*
 * Fluent builder whose start field marks where the latest append began, so each color applies only
 * to that segment.
 */
package com.valmelio.net.library.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 拼接带颜色的文字: append 一段, setForegroundColor 给刚加的这段上色, create 设到 TextView 上
 */
public class SpanUtils {
    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int start;

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        // For example, append("ab") then append("cd") leaves start at 2 and colors [2,4); the
        // exclusive flags keep later appends out of the span, and coloring before any append
        // covers nothing.
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        // The same builder is returned after it is set on the TextView.
        textView.setText(builder);
        return builder;
    }
}
