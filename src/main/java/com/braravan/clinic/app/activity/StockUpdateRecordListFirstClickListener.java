package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Click handler that holds a reference to the record list screen.
 */
class StockUpdateRecordListFirstClickListener implements View.OnClickListener {
    final StockUpdateRecordListActivity activity;

    StockUpdateRecordListFirstClickListener(StockUpdateRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(View v);
}
