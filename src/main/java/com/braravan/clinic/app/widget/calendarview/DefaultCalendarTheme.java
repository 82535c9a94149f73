/*
 * Supplies the label and colour for a calendar mark. FULL and WORK read their strings through the
 * application context and take the theme's decor colour or mark-dot colour; any other mark type
 * gets an empty label and colour 0.
 */
package com.braravan.clinic.app.widget.calendarview;

import android.content.Context;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;

public class DefaultCalendarTheme extends CalendarTheme {

    @Override
    public String getMarkText(MarkType markType) {
        Context context;
        int resId;
        if (markType == MarkType.FULL) {
            context = WanjiaApplication.getAppContext();
            resId = R.string.full;
        } else if (markType == MarkType.WORK) {
            context = WanjiaApplication.getAppContext();
            resId = R.string.work;
        } else {
            return "";
        }
        return context.getString(resId);
    }

    @Override
    public int getMarkColor(MarkType markType) {
        if (markType == MarkType.FULL) {
            return getDecorColor();
        } else if(markType == MarkType.WORK){
            return getMarkDotColor();
        }
        // 0 is a fully transparent colour in Android's ARGB int encoding.
        return 0;
    }
}
