/*
 * Keeps a reference to the record detail screen for a click listener whose onClick is declared
 * native, with no Java body.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

class StockUpdateRecordDetailFourthClickListener implements View.OnClickListener {
    final StockUpdateRecordDetailActivity activity;

    StockUpdateRecordDetailFourthClickListener(StockUpdateRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(View view);
}
