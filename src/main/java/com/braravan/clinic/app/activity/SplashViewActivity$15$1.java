package com.braravan.clinic.app.activity;

/**
 * Runnable built by the $15 span. Through the span it also holds the activity.
 */
class SplashViewActivity$15$1 implements Runnable {
    final SplashViewActivity$15 span;

    SplashViewActivity$15$1(SplashViewActivity$15 span2) {
        span = span2;
        
    }

    @Override
    public native void run();
}
