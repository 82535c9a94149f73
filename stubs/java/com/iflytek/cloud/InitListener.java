/*
 * STAND-IN for the iFlytek MSC speech SDK (com.iflytek.cloud), which no registry serves. Written
 * from the calls the app makes (the listener keeps the SDK callbacks). There is no speech engine
 * here: the recogniser hears nothing, so a session ends with error 10118 (no speech) and no result.
 */
package com.iflytek.cloud;

/**
 * Told when the engine is ready; code 0 is success.
 */
public interface InitListener {
    void onInit(int code);
}
