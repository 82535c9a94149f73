/*
 * STAND-IN for the iFlytek MSC speech SDK (com.iflytek.cloud), which no registry serves. Written
 * from the calls the app makes (the listener keeps the SDK callbacks). There is no speech engine
 * here: the recogniser hears nothing, so a session ends with error 10118 (no speech) and no result.
 */
package com.iflytek.cloud;

import android.os.Bundle;

/**
 * Callbacks of a recognition session.
 */
public interface RecognizerListener {
    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(RecognizerResult results, boolean isLast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
