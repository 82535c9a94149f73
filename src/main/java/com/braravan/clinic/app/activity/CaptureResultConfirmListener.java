/*
 * Confirm handler for the scan result dialog: it keeps the scanned text and, on click, passes it
 * to deliverResult, which returns it to the caller.
 */
package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

class CaptureResultConfirmListener implements CommonDialog.ButtonClickListener {
    final QRCaptureActivity activity;
    final String message;

    CaptureResultConfirmListener(QRCaptureActivity activity, String message) {
        this.activity = activity;
	this.message = message;
    }

    @Override
    public void onClick(CommonDialog dialog) {
        activity.deliverResult(message);
    }
}
