/*
 * Dialog button listener that ToothInspectionActivity creates for a tapped tooth row, keeping the
 * activity and that row's position.
 */
package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

class ToothInspectionCancelListener implements CommonDialog.ButtonClickListener {
    final ToothInspectionActivity activity;
    final int position;

    ToothInspectionCancelListener(ToothInspectionActivity activity, int i) {
        this.activity = activity;
        this.position = i;
    }

    @Override
    public void onClick(CommonDialog dialog) {
    }
}
