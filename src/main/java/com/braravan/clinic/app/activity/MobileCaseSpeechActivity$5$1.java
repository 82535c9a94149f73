package com.braravan.clinic.app.activity;

/**
 * Empty camera-permission callback; a grant triggers nothing here.
 */
class MobileCaseSpeechActivity$5$1 implements Runnable {
    final MobileCaseSpeechActivity$5 this$1;

    MobileCaseSpeechActivity$5$1(final MobileCaseSpeechActivity$5 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
    }
}
