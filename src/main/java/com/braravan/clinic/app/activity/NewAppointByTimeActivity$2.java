package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.widget.calendarview.WeekDateView;

/**
 * Week calendar date-click listener, keeping a reference to its owning activity.
 */
class NewAppointByTimeActivity$2 implements WeekDateView.DateClickListener {
    final NewAppointByTimeActivity activity;

    NewAppointByTimeActivity$2(NewAppointByTimeActivity appointbytimeactivity) {
        activity = appointbytimeactivity;
    }

    @Override
    public void onDateClick() {
    }
}
