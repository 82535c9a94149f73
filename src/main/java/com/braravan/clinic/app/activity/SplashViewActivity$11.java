package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * Button listener for a CommonDialog. It keeps the activity reachable while the dialog holds it.
 */
class SplashViewActivity$11 implements CommonDialog.ButtonClickListener {
    final SplashViewActivity splashViewActivity;

    SplashViewActivity$11(SplashViewActivity splashViewActivity) {
        this.splashViewActivity = splashViewActivity;
        
    }

    @Override
    public native void a(CommonDialog dialog);
}
