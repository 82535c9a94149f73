/*
 * Turns dp into pixels through DensityUtils, which rounds to the nearest whole pixel.
 */
package com.braravan.clinic.app.utils;

import android.content.Context;

/**
 * dp 换算，see {@link DensityUtils#dp2px(Context, float)}.
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }
}
