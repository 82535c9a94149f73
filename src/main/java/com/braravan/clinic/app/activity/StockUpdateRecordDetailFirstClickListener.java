package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Click handler that holds a reference to the detail screen it acts on.
 */
class StockUpdateRecordDetailFirstClickListener implements View.OnClickListener {
    final StockUpdateRecordDetailActivity activity;

    StockUpdateRecordDetailFirstClickListener(StockUpdateRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(View view);
}
