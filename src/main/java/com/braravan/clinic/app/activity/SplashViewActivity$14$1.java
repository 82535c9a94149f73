package com.braravan.clinic.app.activity;

/**
 * Runnable built by the $14 span. Through the span it also holds the activity.
 */
class SplashViewActivity$14$1 implements Runnable {
    final SplashViewActivity$14 span;

    SplashViewActivity$14$1(SplashViewActivity$14 span2) {
        span = span2;
        
    }

    @Override
    public native void run();
}
