/*
 * Dialog button callback that calls AppManager's finishAllActivities; MainActivity sets it as the
 * exit button of the forced-update dialog.
 */
package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.utils.AppManager;
import com.braravan.clinic.app.view.dialog.CommonDialog;

class ExitDialogListener implements CommonDialog.ButtonClickListener {
    final MainActivity activity;

    ExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(CommonDialog dialog) {
        // 拒绝强制升级：退出应用
        AppManager.getInstance().finishAllActivities();
    }
}
