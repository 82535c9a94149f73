package com.braravan.clinic.app.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp / sp 与像素换算。These two methods hold the conversion; the other dp and sp names in the
 * utils package call them.
 */
public class DensityUtils {

    /**
     * Rounds to the nearest pixel, so 1dp at density 1.5 gives 2px.
     */
    public static int dp2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int sp2px(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }
}
