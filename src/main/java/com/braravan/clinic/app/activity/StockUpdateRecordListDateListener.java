/*
 * Forwards both date callbacks of the date view, a range change and a single-date change, to the
 * activity's onDateChanged, so either one reloads both record lists with the new start and end.
 */
package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.widget.DateChooseView;

class StockUpdateRecordListDateListener implements DateChooseView.DateChooseListener {

    final StockUpdateRecordListActivity activity;

    StockUpdateRecordListDateListener(StockUpdateRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateRangeChanged(String startDate, String endDate) {
        activity.onDateChanged(startDate, endDate);
    }

    @Override
    public void onDateChanged(String startDate, String endDate) {
        activity.onDateChanged(startDate, endDate);
    }
}
