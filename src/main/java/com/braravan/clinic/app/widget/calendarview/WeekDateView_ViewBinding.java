/*
 * Fills WeekDateView's package-visible colour and string fields from resources: four colours
 * through ContextCompat.getColor and three strings through Resources.getString. The constructor
 * taking a View only passes that view's context to the Context constructor, and unbind is empty
 * because no views or listeners are held.
 */
package com.braravan.clinic.app.widget.calendarview;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import com.braravan.clinic.app.R;

public class WeekDateView_ViewBinding implements Unbinder {
  @Deprecated
  public WeekDateView_ViewBinding(WeekDateView target, View source) {
    this(target, source.getContext());
  }

  public WeekDateView_ViewBinding(WeekDateView target, Context context) {
    Resources res = context.getResources();
    target.mDayColor = ContextCompat.getColor(context, R.color.black);
    target.mSelectDayColor = ContextCompat.getColor(context, R.color.white);
    target.mNotSelectedCurrentDayColor = ContextCompat.getColor(context, R.color.text_color_ff6602);
    target.mAtHolidayColor = ContextCompat.getColor(context, R.color.text_color_ae);
    target.strWork = res.getString(R.string.work);
    target.strFull = res.getString(R.string.full);
    target.strYear = res.getString(R.string.year);
  }

  @Override
  public void unbind() {
  }
}
