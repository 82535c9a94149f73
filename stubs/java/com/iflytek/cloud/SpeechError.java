/*
 * STAND-IN for the iFlytek MSC speech SDK (com.iflytek.cloud), which no registry serves. Written
 * from the calls the app makes (the listener keeps the SDK callbacks). There is no speech engine
 * here: the recogniser hears nothing, so a session ends with error 10118 (no speech) and no result.
 */
package com.iflytek.cloud;

/**
 * An error of a recognition session.
 */
public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return getMessage();
    }
}
