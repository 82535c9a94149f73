package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.utils.AppDataSync;

/**
 * Receives AppDataSync toggle outcomes for one MainActivity, including whether app review mode is
 * on.
 */
class MainToggleCallback implements AppDataSync.ToggleCallback {
    final MainActivity activity;

    MainToggleCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onResult(boolean isAppReviewMode) {
    }
}
