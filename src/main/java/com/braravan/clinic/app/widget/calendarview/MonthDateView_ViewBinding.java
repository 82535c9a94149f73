/*
 * Copies the colour and string resources MonthDateView draws with into its package-private fields.
 * ButterKnife.bind(this) in the view's constructor finds this class by name and calls the View
 * constructor, which passes the view's Context on to the second one.
 */
package com.braravan.clinic.app.widget.calendarview;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import com.braravan.clinic.app.R;

public class MonthDateView_ViewBinding implements Unbinder {

    @Deprecated
    public MonthDateView_ViewBinding(MonthDateView target, View source) {
        this(target, source.getContext());
    }

    /**
     * ContextCompat.getColor resolves each colour the same way on every API level.
     */
    public MonthDateView_ViewBinding(MonthDateView target, Context context) {
        Resources res = context.getResources();
        target.mDayColor = ContextCompat.getColor(context, R.color.black);
        target.mSelectDayColor = ContextCompat.getColor(context, R.color.white);
        target.mNotSelectedCurrentDayColor = ContextCompat.getColor(context, R.color.text_color_ff6602);
        target.mAtHolidayColor = ContextCompat.getColor(context, R.color.text_color_ae);
        target.strWork = res.getString(R.string.work);
        target.strFull = res.getString(R.string.full);
        target.strYear = res.getString(R.string.year);
    }

    /**
     * Nothing to release, as only values were assigned.
     */
    @Override
    public void unbind() {
    }
}
