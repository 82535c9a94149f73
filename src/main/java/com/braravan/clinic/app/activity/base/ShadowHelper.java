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
	public static native int getShadowWidth(Context context);

	/**
	 * 阴影颜色
	 */
	private static final int shadowColor = Color.parseColor("#20000000");

}
