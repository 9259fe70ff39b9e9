/*
 * A LinearLayoutManager built from only a context, which gives vertical orientation without
 * reverse layout.
 */
package com.example.administrator.parentproject.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 竖直列表布局
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }
}
