/*
 * Wraps an ExpiryTask so that its showExpired view changes can be posted to the UI thread.
 */
package com.braravan.clinic.app.activity;

class ExpiryTaskRunnable implements Runnable {
    final QRCodePayActivity.ExpiryTask task;

    ExpiryTaskRunnable(QRCodePayActivity.ExpiryTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.showExpired();
    }
}
