package com.braravan.clinic.app.activity;

/**
 * Task that keeps the activity reachable until it runs or is removed.
 */
class SplashViewActivity$3 implements Runnable {
    final SplashViewActivity activity;

    SplashViewActivity$3(SplashViewActivity activity) {
        this.activity = activity;
        
    }

    @Override
    public native void run();
}
