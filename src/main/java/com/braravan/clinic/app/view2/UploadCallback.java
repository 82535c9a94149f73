/*
 * Passes a cropB64 string with raw bytes, reports an uploaded image URL with type and message, and
 * marks upload start, end and cancel.
 */
package com.braravan.clinic.app.view2;

public interface UploadCallback extends LoadingView {
    void onFileBytes(String cropB64, byte[] rawByte);
    void showUploadResult(String imgUrl, String type, String message);
    void onUploadStart();
    void onUploadEnd();
    void onUploadCancel();
}
