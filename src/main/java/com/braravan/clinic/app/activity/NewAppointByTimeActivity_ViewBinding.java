/*
 * Looks up NewAppointByTimeActivity's views by id, sends taps on the two calendar arrows to its
 * onClicked method, and fills its colour, drawable and string fields from resources. The
 * constructor must run before the activity uses these fields. unbind clears both arrow listeners
 * and drops every reference this object keeps.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.calendarview.WeekDateView;
import com.braravan.clinic.app.widget.calendarview.WeekDayView;

public class NewAppointByTimeActivity_ViewBinding implements Unbinder {
  private NewAppointByTimeActivity target;

  private View viewCalendarLeft;

  private View viewCalendarRight;

  public NewAppointByTimeActivity_ViewBinding(final NewAppointByTimeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error that names the field when the id is missing or has
    // another view type, so a layout mismatch shows up at bind time.
    target.wdvNewAppointByTime = Utils.findRequiredViewAsType(source, R.id.wdv_new_appoint_by_time, "field 'wdvNewAppointByTime'", WeekDateView.class);
    target.wdvWeek = Utils.findRequiredViewAsType(source, R.id.wdv_weekday_new_appoint_by_time, "field 'wdvWeek'", WeekDayView.class);
    target.tvCalendarYear = Utils.findRequiredViewAsType(source, R.id.tv_calendar_year, "field 'tvCalendarYear'", TextView.class);
    target.tvCalendarMonth = Utils.findRequiredViewAsType(source, R.id.tv_calendar_month, "field 'tvCalendarMonth'", TextView.class);
    target.tvCurrentDate = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'tvCurrentDate'", TextView.class);
    target.tvCurrentDay = Utils.findRequiredViewAsType(source, R.id.tv_current_day, "field 'tvCurrentDay'", TextView.class);
    target.tvCurrentWeek = Utils.findRequiredViewAsType(source, R.id.tv_current_week, "field 'tvCurrentWeek'", TextView.class);
    target.lvDoctorsAvailable = Utils.findRequiredViewAsType(source, R.id.lv_doctors_available, "field 'lvDoctorsAvailable'", ListView.class);
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    // viewListPadding is bound as a plain View because the activity only switches its visibility.
    target.viewListPadding = Utils.findRequiredView(source, R.id.view_list_padding, "field 'viewListPadding'");
    // Both arrows go to the same onClicked, which tells them apart by view id.
    // DebouncingOnClickListener drops a tap that follows another before the main thread has run
    // again, so a quick double tap moves the week once.
    view = Utils.findRequiredView(source, R.id.rl_calendar_left, "method 'onClicked'");
    viewCalendarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_calendar_right, "method 'onClicked'");
    viewCalendarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });

    // ContextCompat reads the colours and drawables in a way that works across Android versions.
    // The strings come from the same context's resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.colorBlack = ContextCompat.getColor(context, R.color.black);
    target.colorCC = ContextCompat.getColor(context, R.color.text_color_cccccc);
    target.colorWhite = ContextCompat.getColor(context, R.color.white);
    target.drawableNormal = ContextCompat.getDrawable(context, R.drawable.bg_doctor_time_span_normal);
    target.drawableSelected = ContextCompat.getDrawable(context, R.drawable.bg_doctor_time_span_selected);
    target.drawableDisable = ContextCompat.getDrawable(context, R.drawable.bg_doctor_time_span_unable);
    target.departmentNotDistributed = res.getString(R.string.department_not_distributed);
    target.doctorNotDistributed = res.getString(R.string.doctor_not_distributed);
    target.illegalParamHint = res.getString(R.string.not_selected_time_schedule_hint);
  }

  @Override
  public void unbind() {
    target = null;

    // Clearing the listeners stops the arrows from calling into the activity after unbind.
    viewCalendarLeft.setOnClickListener(null);
    viewCalendarLeft = null;
    viewCalendarRight.setOnClickListener(null);
    viewCalendarRight = null;
  }
}
