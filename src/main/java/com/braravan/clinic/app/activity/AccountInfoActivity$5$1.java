package com.braravan.clinic.app.activity;

/**
 * Runnable that keeps its enclosing AccountInfoActivity$5 instance in outer.
 */
class AccountInfoActivity$5$1 implements Runnable {
    final AccountInfoActivity$5 outer;

    AccountInfoActivity$5$1(AccountInfoActivity$5 enclosing) {
        outer = enclosing;
    }

    @Override
    public native void run();
}
