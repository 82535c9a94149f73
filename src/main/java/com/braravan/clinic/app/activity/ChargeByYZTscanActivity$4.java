package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Opens the QR screen with payTypeYl for this activity's order and amount.
 */
class ChargeByYZTscanActivity$4 implements View.OnClickListener {
    final ChargeByYZTscanActivity activity;

    ChargeByYZTscanActivity$4(ChargeByYZTscanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String money = activity.money;
        int payType = ChargeByYZTActivity.payTypeYl;
        ChargeByYZTActivity.launch(activity, money, payType, activity.payOrderId);
    }
}
