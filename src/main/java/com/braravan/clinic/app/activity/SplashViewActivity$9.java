package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Click listener bound to the activity. Handling runs in the native onClick.
 */
class SplashViewActivity$9 implements View.OnClickListener {
    final SplashViewActivity splashViewActivity;

    SplashViewActivity$9(SplashViewActivity splashViewActivity) {
        this.splashViewActivity = splashViewActivity;
        
    }

    @Override
    public native void onClick(View v);
}
