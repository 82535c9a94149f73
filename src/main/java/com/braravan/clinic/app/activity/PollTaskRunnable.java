/*
 * Runnable that keeps a reference to the TimerTask it was created for.
 */
package com.braravan.clinic.app.activity;

import java.util.TimerTask;

class PollTaskRunnable implements Runnable {
    final TimerTask owner;

    PollTaskRunnable(TimerTask owner) {
        this.owner = owner;
    }

    @Override
    public native void run();
}
