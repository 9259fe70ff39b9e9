/*
 * Reports each touch-down that reaches this FrameLayout's intercept step to a registered listener,
 * without changing how touches are dispatched to its children.
 */
package com.netease.nim.chatroom.test.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class MyLinearLayout extends FrameLayout {

    private static final String TAG = "MyLinearLayout";
    MotionEventListener mListener;

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call replaces the previous listener, and passing null stops the reports.
     */
    public void event(MotionEventListener listener) {
        this.mListener = listener;
    }

    private boolean isBackLayoutShow = true;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is forwarded, so the value the listener receives is always
        // MotionEvent.ACTION_DOWN.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && mListener != null) {
            mListener.event(ev.getAction());
        }
        // The FrameLayout's own result is returned, so children still get the events.
        return super.onInterceptTouchEvent(ev);
    }

    public interface MotionEventListener {
        void event(int type);
    }

}
