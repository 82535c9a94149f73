package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * A second click handler bound to the record list screen.
 */
class StockUpdateRecordListSecondClickListener implements View.OnClickListener {
    final StockUpdateRecordListActivity activity;

    StockUpdateRecordListSecondClickListener(StockUpdateRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(View v);
}
