package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Click listener bound to the activity. Handling runs in the native onClick.
 */
class SplashViewActivity$8 implements View.OnClickListener {
    final SplashViewActivity activity;

    SplashViewActivity$8(SplashViewActivity activity) {
        this.activity = activity;
        
    }

    @Override
    public native void onClick(View v);
}
