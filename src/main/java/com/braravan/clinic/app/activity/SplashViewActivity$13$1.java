package com.braravan.clinic.app.activity;

/**
 * Runnable built by the $13 span. Through the span it also holds the activity.
 */
class SplashViewActivity$13$1 implements Runnable {
    final SplashViewActivity$13 span;

    SplashViewActivity$13$1(SplashViewActivity$13 span2) {
        span = span2;
        
    }

    @Override
    public native void run();
}
