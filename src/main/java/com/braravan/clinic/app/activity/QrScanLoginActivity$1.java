package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Click listener holding the activity; a click finishes it.
 */
class QrScanLoginActivity$1 implements View.OnClickListener {

    final QrScanLoginActivity activity;

    QrScanLoginActivity$1(QrScanLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
