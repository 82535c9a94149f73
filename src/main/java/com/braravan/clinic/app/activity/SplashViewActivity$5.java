package com.braravan.clinic.app.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for one welcome page, fixed by position. The coordinates are fields, so values
 * set in one onTouch call persist into the next.
 */
class SplashViewActivity$5 implements View.OnTouchListener {
    float touchStartX;
    float touchStartY;
    float touchEndX;
    float touchEndY;
    final SplashViewActivity activity;
    final int position;

    SplashViewActivity$5(SplashViewActivity activity, int position) {
        this.activity = activity;
        this.position = position;
        
    }

    @Override
    public native boolean onTouch(View v, MotionEvent event);
}
