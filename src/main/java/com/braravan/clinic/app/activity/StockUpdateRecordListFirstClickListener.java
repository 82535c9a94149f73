package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Opens the new-order choice under the title bar button of the record list screen.
 */
class StockUpdateRecordListFirstClickListener implements View.OnClickListener {
    final StockUpdateRecordListActivity activity;

    StockUpdateRecordListFirstClickListener(StockUpdateRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The title bar's right button drops down the choice of a new stock-in or stock-out order.
        activity.chooseWindow.showAsDropDown(v);
    }
}
