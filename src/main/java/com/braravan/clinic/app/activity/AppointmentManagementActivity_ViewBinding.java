/*
 * Connects the appointment-management screen's views to the activity's fields and sends taps on
 * the two calendar arrow areas to the activity's onClicked handler. The constructor looks up every
 * view in the given root and fails at once if one is absent or of the wrong class. It keeps the
 * two clickable views so unbind can detach their listeners. unbind may run only once, and after it
 * the activity's view fields are null.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.PinnedSectionListView;
import com.braravan.clinic.app.widget.calendarview.WeekDateView;
import com.braravan.clinic.app.widget.calendarview.WeekDayView;

public class AppointmentManagementActivity_ViewBinding implements Unbinder {
  private AppointmentManagementActivity target;

  /**
   * Kept only so unbind can remove the listener set on it; viewCalendarRight serves the same
   * purpose for the other arrow.
   */
  private View viewCalendarLeft;

  private View viewCalendarRight;

  public AppointmentManagementActivity_ViewBinding(final AppointmentManagementActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, quoting the quoted field name, if the id is not in
    // source or the view has another class, so a layout mismatch shows up when binding rather than
    // as a later NullPointerException.
    target.tvCurrentDate = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'tvCurrentDate'", TextView.class);
    target.tvCurrentDay = Utils.findRequiredViewAsType(source, R.id.tv_current_day, "field 'tvCurrentDay'", TextView.class);
    target.tvCurrentWeek = Utils.findRequiredViewAsType(source, R.id.tv_current_week, "field 'tvCurrentWeek'", TextView.class);
    target.wdvAppointManagement = Utils.findRequiredViewAsType(source, R.id.wdv_weekday_new_appoint, "field 'wdvAppointManagement'", WeekDayView.class);
    target.wdvNewAppointment = Utils.findRequiredViewAsType(source, R.id.wdv_new_appoint, "field 'wdvNewAppointment'", WeekDateView.class);
    target.tvCalendarYear = Utils.findRequiredViewAsType(source, R.id.tv_calendar_year, "field 'tvCalendarYear'", TextView.class);
    target.tvCalendarMonth = Utils.findRequiredViewAsType(source, R.id.tv_calendar_month, "field 'tvCalendarMonth'", TextView.class);
    target.pslvAppointDueToProcess = Utils.findRequiredViewAsType(source, R.id.pslv_due_processed_appointments, "field 'pslvAppointDueToProcess'", PinnedSectionListView.class);
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_calendar_left, "method 'onClicked'");
    viewCalendarLeft = view;
    // The debouncing listener ignores further clicks until the main thread has run its next queued
    // task, so a rapid double tap calls onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_calendar_right, "method 'onClicked'");
    viewCalendarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AppointmentManagementActivity target = this.target;
    // A second unbind fails here; the field is cleared right after the check so that repeated
    // calls are caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentDate = null;
    target.tvCurrentDay = null;
    target.tvCurrentWeek = null;
    target.wdvAppointManagement = null;
    target.wdvNewAppointment = null;
    target.tvCalendarYear = null;
    target.tvCalendarMonth = null;
    target.pslvAppointDueToProcess = null;
    target.tvEmptyTip = null;

    // Removing the listeners releases the anonymous classes that hold the activity, so the binding
    // keeps no path back to it.
    viewCalendarLeft.setOnClickListener(null);
    viewCalendarLeft = null;
    viewCalendarRight.setOnClickListener(null);
    viewCalendarRight = null;
  }
}
