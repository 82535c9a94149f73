package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * The confirm dialog's button: confirms the shown record.
 */
class StockUpdateRecordDetailFirstDialogListener implements CommonDialog.ButtonClickListener {
    final StockUpdateRecordDetailActivity activity;

    StockUpdateRecordDetailFirstDialogListener(StockUpdateRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(CommonDialog dialog) {
        // Confirm: 1 books a stock-in record, 3 a stock-out record.
        activity.presenter.operateOutboundOrder(activity.recordId, activity.clinicId, activity.stockType == 2 ? 1 : 3);
    }
}
