package com.braravan.clinic.app.activity;

/**
 * Runnable that holds the QrExpireTask it belongs to.
 */
class ChargeByYZTActivity$QrExpireTask$1 implements Runnable {
    final ChargeByYZTActivity.QrExpireTask expireTask;

    ChargeByYZTActivity$QrExpireTask$1(ChargeByYZTActivity.QrExpireTask expireTask) {
        this.expireTask = expireTask;
    }

    @Override
    public void run() {
    }
}
