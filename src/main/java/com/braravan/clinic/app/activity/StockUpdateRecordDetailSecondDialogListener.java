package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * The delete dialog's button: deletes the shown record.
 */
class StockUpdateRecordDetailSecondDialogListener implements CommonDialog.ButtonClickListener {
    final StockUpdateRecordDetailActivity activity;

    StockUpdateRecordDetailSecondDialogListener(StockUpdateRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(CommonDialog dialog) {
        // Delete: 2 drops a stock-in record, 4 a stock-out record.
        activity.presenter.operateOutboundOrder(activity.recordId, activity.clinicId, activity.stockType == 2 ? 2 : 4);
    }
}
