/*
 * Runnable that calls restoreTabs on its MainActivity; onSessionReady posts it before ReloadTask.
 */
package com.braravan.clinic.app.activity;

class RefreshTask implements Runnable {
    final MainActivity activity;

    RefreshTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.restoreTabs();
    }
}
