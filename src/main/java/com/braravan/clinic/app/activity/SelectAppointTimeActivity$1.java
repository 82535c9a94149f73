package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.widget.calendarview.DateView;

/**
 * Date click listener. It ignores its arguments; the activity reads the clicked date back from the
 * calendar view.
 */
class SelectAppointTimeActivity$1 implements DateView.DateClickListener {
    final SelectAppointTimeActivity activity;

    SelectAppointTimeActivity$1(SelectAppointTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChanged() {
    }

    @Override
    public void onDateClick(int year, int month, int day) {
        SelectAppointTimeActivity.dispatchDateClick(activity);
    }
}
