package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.PermissionTipsDialog;

/**
 * Confirm listener for a PermissionTipsDialog. It keeps the activity and the dialog it was built
 * with, apart from the dialog passed to the callback.
 */
class SplashViewActivity$12 implements PermissionTipsDialog.OnConfirmListener {
    final SplashViewActivity splashViewActivity;
    final PermissionTipsDialog permissionTipsDialog;

    SplashViewActivity$12(SplashViewActivity SplashViewActivity2, PermissionTipsDialog permissionTipsDialog) {
        splashViewActivity = SplashViewActivity2;
        this.permissionTipsDialog = permissionTipsDialog;
        
    }

    @Override
    public native void a(PermissionTipsDialog dialog);
}
