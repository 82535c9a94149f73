/*
 * Runnable that calls MainActivity.loadUserData; onSessionReady posts it after RefreshTask.
 */
package com.braravan.clinic.app.activity;

class ReloadTask implements Runnable {
    final MainActivity activity;

    ReloadTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadUserData();
    }
}
