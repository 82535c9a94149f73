/*
 * STAND-IN for the QQ Open SDK (com.tencent.tauth), which no registry serves. Written from the
 * calls the app makes; only those members exist. There is no QQ here: sharing ends in onError
 * with "QQ not installed".
 */
package com.tencent.tauth;

/**
 * An error of a QQ call.
 */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
