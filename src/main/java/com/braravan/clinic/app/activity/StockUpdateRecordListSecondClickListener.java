package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Closes the record list screen from its title bar back button.
 */
class StockUpdateRecordListSecondClickListener implements View.OnClickListener {
    final StockUpdateRecordListActivity activity;

    StockUpdateRecordListSecondClickListener(StockUpdateRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The title bar's left button closes the screen.
        activity.finish();
    }
}
