package com.braravan.clinic.app.activity;

/**
 * Runnable bound to the activity; running it does nothing.
 */
class TCMPrescriptionActivity$8 implements Runnable {
    final TCMPrescriptionActivity activity;

    TCMPrescriptionActivity$8(TCMPrescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
