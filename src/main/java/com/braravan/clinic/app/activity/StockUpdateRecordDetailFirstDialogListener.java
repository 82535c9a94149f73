package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * Receives the CommonDialog whose button was pressed, and acts on the detail screen.
 */
class StockUpdateRecordDetailFirstDialogListener implements CommonDialog.ButtonClickListener {
    final StockUpdateRecordDetailActivity activity;

    StockUpdateRecordDetailFirstDialogListener(StockUpdateRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(CommonDialog dialog);
}
