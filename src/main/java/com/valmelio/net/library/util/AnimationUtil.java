/*
 * Plays a short horizontal shake on a view.
 */
package com.valmelio.net.library.util;

import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {
    /**
     * 左右抖动几下, 提醒用户
     */
    public static void shake(View view) {
        TranslateAnimation animation = new TranslateAnimation(0, 10, 0, 0);
        // Four sine cycles over 600 ms swing the 10 px shift between -10 and +10 px, and the view
        // ends at rest.
        animation.setInterpolator(new CycleInterpolator(4));
        animation.setDuration(600);
        view.startAnimation(animation);
    }
}
