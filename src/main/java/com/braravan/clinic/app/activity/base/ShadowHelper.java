package com.braravan.clinic.app.activity.base;

import android.content.Context;
import android.graphics.Color;

/**
 * The shadow colour is ARGB black with alpha 0x20, i.e. 32/255, about 12.5% opacity.
 */
public class ShadowHelper {
	/**
	 * 获取阴影的宽度
	 */
	public static int getShadowWidth(Context context) {
		// The band shaded with shadowColor is the status bar at the top of the screen; its width is
		// the status bar height (DoctorDetailActivity adds it to the title bar height).
		int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
	}

	/**
	 * 阴影颜色
	 */
	private static final int shadowColor = Color.parseColor("#20000000");

}
