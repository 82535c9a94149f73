package com.braravan.clinic.app.activity;

/**
 * Runnable that keeps its enclosing AccountInfoActivity$6 instance in outer.
 */
class AccountInfoActivity$6$1 implements Runnable {
    final AccountInfoActivity$6 outer;

    AccountInfoActivity$6$1(AccountInfoActivity$6 enclosing) {
        outer = enclosing;
    }

    @Override
    public native void run();
}
