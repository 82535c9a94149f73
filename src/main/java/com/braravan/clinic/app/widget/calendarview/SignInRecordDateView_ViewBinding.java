/*
 * Fills the color and string fields of SignInRecordDateView from resources. Colors resolve through
 * ContextCompat with the given context and strings through its Resources, before the view's first
 * draw uses them.
 */
package com.braravan.clinic.app.widget.calendarview;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import com.braravan.clinic.app.R;

public class SignInRecordDateView_ViewBinding implements Unbinder {

    public SignInRecordDateView_ViewBinding(SignInRecordDateView target, Context context) {
        Resources res = context.getResources();
        target.mDayColor = ContextCompat.getColor(context, R.color.black);
        target.mSelectDayColor = ContextCompat.getColor(context, R.color.white);
        target.mAtHolidayColor = ContextCompat.getColor(context, R.color.text_color_ae);
        target.mRecordBigCircleColor = ContextCompat.getColor(context, R.color.color_ffe68a);
        target.mRecordSmallCircleColor = ContextCompat.getColor(context, R.color.color_ffc028);
        target.strWork = res.getString(R.string.work);
        target.strHoliday = res.getString(R.string.vacation);
        target.strYear = res.getString(R.string.year);
    }

    /**
     * Delegates to the context constructor using the source view's context.
     */
    @Deprecated
    public SignInRecordDateView_ViewBinding(SignInRecordDateView target, View source) {
        this(target, source.getContext());
    }

    /**
     * Nothing to release, because the constructor only assigns resolved color ints and strings.
     */
    @Override
    public void unbind() {

    }
}
