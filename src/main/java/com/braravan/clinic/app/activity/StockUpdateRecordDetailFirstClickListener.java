package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Closes the detail screen from its title bar back button.
 */
class StockUpdateRecordDetailFirstClickListener implements View.OnClickListener {
    final StockUpdateRecordDetailActivity activity;

    StockUpdateRecordDetailFirstClickListener(StockUpdateRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The title bar's back button closes the screen.
        activity.finish();
    }
}
