package com.braravan.clinic.app.activity;

import android.widget.PopupWindow;

/**
 * Called whenever the popup is dismissed, whether by a touch outside or from code.
 */
class SplashViewActivity$2 implements PopupWindow.OnDismissListener {
    final SplashViewActivity activity;

    SplashViewActivity$2(SplashViewActivity activity) {
        this.activity = activity;
        
    }

    @Override
    public native void onDismiss();
}
