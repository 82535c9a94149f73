package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.widget.calendarview.WeekDateView;

/**
 * Calendar date-click listener; keeps the owning activity reachable while it is referenced.
 */
class AppointmentManagementActivity$13 implements WeekDateView.DateClickListener {
    final AppointmentManagementActivity activity;

    AppointmentManagementActivity$13(AppointmentManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onDateClick();
}
