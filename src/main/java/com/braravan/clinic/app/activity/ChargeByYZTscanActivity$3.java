package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Opens the QR screen with payTypeZfb for this activity's order and amount.
 */
class ChargeByYZTscanActivity$3 implements View.OnClickListener {
    final ChargeByYZTscanActivity activity;

    ChargeByYZTscanActivity$3(ChargeByYZTscanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String money = activity.money;
        int payType = ChargeByYZTActivity.payTypeZfb;
        ChargeByYZTActivity.launch(activity, money, payType, activity.payOrderId);
    }
}
