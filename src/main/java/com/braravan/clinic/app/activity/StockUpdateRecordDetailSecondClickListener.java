package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Reloads the record when its empty or failed view is tapped.
 */
class StockUpdateRecordDetailSecondClickListener implements View.OnClickListener {
    final StockUpdateRecordDetailActivity activity;

    StockUpdateRecordDetailSecondClickListener(StockUpdateRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A tap on the empty (or failed) view loads the record again.
        activity.refreshData();
    }
}
