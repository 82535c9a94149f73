/*
 * Passes an activity and an event name unchanged to AppDataSync for event tracking.
 */
package com.braravan.clinic.app.utils;

import android.app.Activity;

/**
 * 埋点，see {@link AppDataSync#trackEvent(Activity, String)}.
 */
public class MyPointHelper {

    public static void onEvent(Activity activity, String event) {
        AppDataSync.trackEvent(activity, event);
    }
}
