/*
 * Fills the attendance activity's bound fields from the inflated view tree and clears them again
 * on unbind. The constructor looks up each required view by id, and the lookup fails if a view is
 * missing or of another type. Colours are resolved through ContextCompat and the title string
 * through the context's resources. unbind may be called only once, and it nulls only the view
 * fields.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.scrollcalendar.WJCalendar;

public class DailyAttendanceActivity_ViewBinding implements Unbinder {
  private DailyAttendanceActivity target;

  /**
   * Must be given the activity and the root of its inflated layout, because every view lookup and
   * resource read goes through source.
   */
  public DailyAttendanceActivity_ViewBinding(DailyAttendanceActivity target, View source) {
    this.target = target;

    target.mCalender = Utils.findRequiredViewAsType(source, R.id.layout_calender, "field 'mCalender'", WJCalendar.class);
    target.m_tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'm_tv1'", TextView.class);
    target.m_tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'm_tv2'", TextView.class);
    target.m_lvAttendanceList = Utils.findRequiredViewAsType(source, R.id.lv_attendance_list, "field 'm_lvAttendanceList'", ListView.class);
    target.m_llEmptyDataTips = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'm_llEmptyDataTips'", LinearLayout.class);
    // Colours and the string come from the source view's context, so they follow that context's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mColorHighlight = ContextCompat.getColor(context, R.color.common_view_highlight_color);
    target.mColorPrimary = ContextCompat.getColor(context, R.color.common_text_color_primary);
    target.mColorBlue = ContextCompat.getColor(context, R.color.color_3696eb);
    target.mStrTimeCountTitle = res.getString(R.string.attendance_time_count_title);
  }

  @Override
  public void unbind() {
    DailyAttendanceActivity target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are released; the colour ints and the title string stay on the
    // activity.
    target.mCalender = null;
    target.m_tv1 = null;
    target.m_tv2 = null;
    target.m_lvAttendanceList = null;
    target.m_llEmptyDataTips = null;
  }
}
