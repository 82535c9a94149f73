package com.braravan.clinic.app.activity;

import android.content.DialogInterface;

/**
 * Dialog click handler. The int is the button or item the dialog reports as clicked.
 */
class SplashViewActivity$6 implements DialogInterface.OnClickListener {
    final SplashViewActivity activity;

    SplashViewActivity$6(SplashViewActivity activity) {
        this.activity = activity;
        
    }

    @Override
    public native void onClick(DialogInterface p1, int p2);

}
