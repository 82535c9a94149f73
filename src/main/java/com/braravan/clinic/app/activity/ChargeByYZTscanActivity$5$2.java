package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * Every dismissal finishes the activity, whatever way the dialog was closed.
 */
class ChargeByYZTscanActivity$5$2 implements CommonDialog.DismissListener {
    final ChargeByYZTscanActivity$5 callback;

    ChargeByYZTscanActivity$5$2(ChargeByYZTscanActivity$5 callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(CommonDialog commonDialog) {
        callback.activity.finish();
    }
}
