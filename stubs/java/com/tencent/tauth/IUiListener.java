/*
 * STAND-IN for the QQ Open SDK (com.tencent.tauth), which no registry serves. Written from the
 * calls the app makes; only those members exist. There is no QQ here: sharing ends in onError
 * with "QQ not installed".
 */
package com.tencent.tauth;

/**
 * Told how a QQ call ended.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
