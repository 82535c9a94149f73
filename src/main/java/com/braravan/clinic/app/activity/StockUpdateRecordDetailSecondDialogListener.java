package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * A second dialog button handler that receives the pressed CommonDialog and acts on the detail
 * screen.
 */
class StockUpdateRecordDetailSecondDialogListener implements CommonDialog.ButtonClickListener {
    final StockUpdateRecordDetailActivity activity;

    StockUpdateRecordDetailSecondDialogListener(StockUpdateRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(CommonDialog dialog);
}
