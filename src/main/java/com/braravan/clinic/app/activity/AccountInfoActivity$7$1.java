package com.braravan.clinic.app.activity;

/**
 * Runnable that keeps its enclosing AccountInfoActivity$7 instance in outer.
 */
class AccountInfoActivity$7$1 implements Runnable {
    final AccountInfoActivity$7 outer;

    AccountInfoActivity$7$1(AccountInfoActivity$7 enclosing) {
        outer = enclosing;
    }

    @Override
    public native void run();
}
