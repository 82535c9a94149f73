/*
 * STAND-IN for the iFlytek MSC speech SDK (com.iflytek.cloud), which no registry serves. Written
 * from the calls the app makes (the listener keeps the SDK callbacks). There is no speech engine
 * here: the recogniser hears nothing, so a session ends with error 10118 (no speech) and no result.
 */
package com.iflytek.cloud;

import android.content.Context;

/**
 * The SDK set-up; recognisers can be made once it exists.
 */
public class SpeechUtility {
    private static SpeechUtility utility;
    final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility(params);
        }
        return utility;
    }

    public static synchronized SpeechUtility getUtility() {
        return utility;
    }
}
