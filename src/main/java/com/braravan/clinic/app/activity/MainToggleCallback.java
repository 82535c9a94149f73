package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.PracticeUpdateEvent;
import com.braravan.clinic.app.utils.AppDataSync;

/**
 * Receives the outcome of AppDataSync.loadPracticePlaces for one MainActivity, including whether
 * the doctor's current clinic changed.
 */
class MainToggleCallback implements AppDataSync.ToggleCallback {
    final MainActivity activity;

    MainToggleCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when the practice places could not be loaded; the stored place stays.
     */
    @Override
    public void onSuccess() {
    }

    /**
     * The practice places were reloaded; true when the current clinic changed, and the screens
     * showing it refresh.
     */
    @Override
    public void onResult(boolean clinicChanged) {
        if (clinicChanged) {
            EventBusUtil.post(new PracticeUpdateEvent());
        }
    }
}
