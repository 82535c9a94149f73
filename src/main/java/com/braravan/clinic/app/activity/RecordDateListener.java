/*
 * Feeds dates picked in the DateChooseView into QuickChargeRecordActivity and starts a reload.
 */
package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.widget.DateChooseView;

/**
 * Date chooser callbacks for QuickChargeRecordActivity. Both take the new range and reload from
 * page 1.
 */
class RecordDateListener implements DateChooseView.DateChooseListener {
    final QuickChargeRecordActivity activity;

    RecordDateListener(QuickChargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChanged(String year, String month) {
        // Stored on the activity so pull-to-refresh and event-driven reloads keep using this
        // range.
        activity.dateFrom = year;
        activity.dateTo = month;
        activity.currentPage = 1;
        activity.loadRecords(year, month, false);
    }

    @Override
    public void onDateRangeChanged(String year, String month) {
        onDateChanged(year, month);
    }
}
