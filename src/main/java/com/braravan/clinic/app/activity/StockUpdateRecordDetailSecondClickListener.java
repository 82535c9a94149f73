package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * A second click handler that keeps the detail screen referenced while it is set.
 */
class StockUpdateRecordDetailSecondClickListener implements View.OnClickListener {
    final StockUpdateRecordDetailActivity activity;

    StockUpdateRecordDetailSecondClickListener(StockUpdateRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(View view);
}
