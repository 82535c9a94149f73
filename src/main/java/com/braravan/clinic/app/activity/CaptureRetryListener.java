/*
 * Dialog button handler that calls restartPreview, which clears the activity's decode gate and
 * asks the capture handler to preview and decode again.
 */
package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

class CaptureRetryListener implements CommonDialog.ButtonClickListener {
    final QRCaptureActivity activity;

    CaptureRetryListener(QRCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(CommonDialog dialog) {
        activity.restartPreview();
    }
}
