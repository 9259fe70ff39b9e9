/*
 * ListView that watches touches itself: on finger up it calls onRefresh when the finger moved down
 * more than 60dp from where it went down and the list was at its top. refreshing blocks further
 * calls until onRefreshCompleteHeader clears it.
 */
package com.example.administrator.parentproject.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 聊天记录列表: 在顶部往下拉时通知监听者加载更早的记录, 加载完调 onRefreshCompleteHeader
 */
public class DropdownListView extends ListView {
    private OnRefreshListenerHeader listener;
    private float downY = -1;
    private boolean refreshing;

    public interface OnRefreshListenerHeader {
        void onRefresh();
    }

    public DropdownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListenerHead(OnRefreshListenerHeader listener) {
        this.listener = listener;
    }

    public void onRefreshCompleteHeader() {
        refreshing = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // An empty list counts as at the top; otherwise the first item must be fully visible.
            boolean atTop = getChildCount() == 0 || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= 0);
            // At density 3.0 the drag must exceed 180px; a downY of -1 means no down event was
            // seen.
            if (downY >= 0 && ev.getY() - downY > 60 * getResources().getDisplayMetrics().density && atTop
                    && listener != null && !refreshing) {
                refreshing = true;
                listener.onRefresh();
            }
            downY = -1;
        }
        return super.onTouchEvent(ev);
    }
}
