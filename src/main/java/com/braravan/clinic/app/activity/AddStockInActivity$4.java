package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * Dialog button handler that keeps the activity it acts on.
 */
class AddStockInActivity$4 implements CommonDialog.ButtonClickListener {
    final AddStockInActivity activity;

    AddStockInActivity$4(AddStockInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(CommonDialog dialog) {
    }
}
