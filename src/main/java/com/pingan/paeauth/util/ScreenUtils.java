/*
 * Reads the display metrics from the context's resources and returns the screen's width and height
 * in pixels as a two-element array.
 */
package com.pingan.paeauth.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    /**
     * @return {宽, 高}，单位像素
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
