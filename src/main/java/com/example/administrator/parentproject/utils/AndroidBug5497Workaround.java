/*
 * Registers a layout listener on the first child of a FrameLayout content view. Whenever the
 * visible window height changes, it sets that child's height to the visible height when the
 * keyboard appears open, or back to MATCH_PARENT otherwise.
 */
package com.example.administrator.parentproject.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏界面弹出软键盘时, 把内容区的高度缩到可见区域, 输入框不被键盘挡住
 */
public class AndroidBug5497Workaround {
    private final View mChildOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    private int usableHeightPrevious;

    /**
     * The registered listener keeps the new instance reachable, so nothing needs to hold the
     * result.
     */
    public static void assistActivity(View content) {
        new AndroidBug5497Workaround(content);
    }

    private AndroidBug5497Workaround(View content) {
        // content must be a FrameLayout whose first child uses FrameLayout.LayoutParams, or the
        // casts throw ClassCastException.
        mChildOfContent = ((FrameLayout) content).getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        // Skipping unchanged heights keeps requestLayout from setting off a new resize on every
        // layout pass.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Hiding more than a quarter of the root counts as a keyboard. Root 1920 and visible
            // 1100 give a difference of 820, which exceeds 480, so the height becomes 1100. A
            // 75-pixel status bar falls under the threshold and restores MATCH_PARENT.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
