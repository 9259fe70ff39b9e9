/*
 * The same three-per-row option grid as ChooseRbLayout, under another type with no behavior of its
 * own.
 */
package com.example.administrator.parentproject.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 服务时长选项, 与金额选项的用法相同
 */
public class ChooseFwLayout extends ChooseRbLayout {
    public ChooseFwLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
