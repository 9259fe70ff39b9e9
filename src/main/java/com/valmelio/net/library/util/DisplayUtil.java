/*
 * Converts dp to pixels for a context by delegating to DensityUtil.dip2px.
 */
package com.valmelio.net.library.util;

import android.content.Context;

import com.example.administrator.parentproject.utils.DensityUtil;

public class DisplayUtil {
    public static int dip2px(Context context, float dipValue) {
        return DensityUtil.dip2px(context, dipValue);
    }
}
