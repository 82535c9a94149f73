package com.braravan.clinic.app.activity;

/**
 * Runnable that holds its enclosing ChargeByYZTscanActivity$6 task.
 */
class ChargeByYZTscanActivity$6$1 implements Runnable {
    final ChargeByYZTscanActivity$6 task;

    ChargeByYZTscanActivity$6$1(ChargeByYZTscanActivity$6 task) {
        this.task = task;
    }

    @Override
    public void run() {
    }
}
