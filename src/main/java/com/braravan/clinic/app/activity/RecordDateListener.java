package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.widget.DateChooseView;

/**
 * Date chooser callbacks for QuickChargeRecordActivity. Neither callback changes dateFrom or
 * dateTo.
 */
class RecordDateListener implements DateChooseView.DateChooseListener {
    final QuickChargeRecordActivity activity;

    RecordDateListener(QuickChargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChanged(String year, String month) {

    }

    @Override
    public void onDateRangeChanged(String year, String month) {

    }
}
