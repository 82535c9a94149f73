package com.braravan.clinic.app.widget.bgabadgeviews;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp to pixel conversion for the badge views.
 */
public class DpUtil {

    private DpUtil() {
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
