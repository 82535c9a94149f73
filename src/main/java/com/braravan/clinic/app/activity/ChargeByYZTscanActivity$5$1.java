package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * CommonDialog button listener that holds the enclosing ChargeByYZTscanActivity$5 callback.
 */
class ChargeByYZTscanActivity$5$1 implements CommonDialog.ButtonClickListener {
    final ChargeByYZTscanActivity$5 callback;

    ChargeByYZTscanActivity$5$1(ChargeByYZTscanActivity$5 callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(CommonDialog commonDialog) {
    }
}
