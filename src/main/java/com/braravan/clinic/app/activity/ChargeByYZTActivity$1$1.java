package com.braravan.clinic.app.activity;

/**
 * Runnable that holds its enclosing ChargeByYZTActivity$1 task.
 */
class ChargeByYZTActivity$1$1 implements Runnable {
    final ChargeByYZTActivity$1 task;

    ChargeByYZTActivity$1$1(ChargeByYZTActivity$1 task) {
        this.task = task;
    }

    @Override
    public void run() {
    }
}
