package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.widget.calendarview.CalendarView;

/**
 * Updates the header from y and m, then loads status for the month the calendar now shows.
 */
class SelectAppointTimeActivity$2 implements CalendarView.CalendarSelectListener {
    final SelectAppointTimeActivity activity;

    SelectAppointTimeActivity$2(SelectAppointTimeActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onMonthChanged(int d, int m, int y) {
        activity.tvCalendarYear.setText(String.valueOf(y));
        // m is the calendar's 0-based month.
        activity.tvCalendarMonth.setText((m + 1) + "月");
        SelectAppointTimeActivity.dispatchMonthStatusLoad(activity);
    }
}
