package com.example.administrator.parentproject.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 不自己滚动的网格布局, 放在可滚动的父布局里使用
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
