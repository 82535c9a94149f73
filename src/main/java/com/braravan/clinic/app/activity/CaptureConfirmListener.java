package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * Dialog button handler bound to one QRCaptureActivity instance.
 */
class CaptureConfirmListener implements CommonDialog.ButtonClickListener {
    final QRCaptureActivity activity;

    CaptureConfirmListener(QRCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(CommonDialog dialog) {
        // The camera cannot be used, so the screen closes.
        activity.finish();
    }
}
