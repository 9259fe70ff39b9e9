/*
 * A GridLayoutManager that reports it cannot scroll vertically, so the RecyclerView never scrolls
 * vertically by itself.
 */
package com.example.administrator.parentproject.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 随内容撑开高度的网格布局
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
