/*
 * Confirm-button callback of MainActivity's logout dialog: it calls StringUtils2.logout, opens
 * LoginActivity, then calls AppManager's finishAllActivities.
 */
package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppManager;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.CommonDialog;

class LogoutDialogListener implements CommonDialog.ButtonClickListener {
    final MainActivity activity;

    LogoutDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(CommonDialog dialog) {
        StringUtils2.logout();

        // LoginActivity is started before the finish call, while the activity used as its context
        // is still running.
        ActivityNavigator.launch(activity, LoginActivity.class);
        AppManager.getInstance().finishAllActivities();
    }
}
