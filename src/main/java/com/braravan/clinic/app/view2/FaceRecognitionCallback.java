/*
 * Receives face recognition and protocol outcomes: a recognition response or an error message with
 * a numeric code, whether the face is the user, agreement status with detail, and whether signing
 * succeeded.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.model.response.FaceRecognitionResponse;
import com.braravan.clinic.app.model.response.ProtocolStatusResponse;
import com.braravan.clinic.app.model.response.SignProtocolResponse;

public interface FaceRecognitionCallback extends LoadingView {
    void onFaceResult(FaceRecognitionResponse response);

    void onFaceError(String msg, int errorCode);

    void onFaceStatus(boolean isUser);

    void onProtocolStatus(boolean isAgreed, ProtocolStatusResponse.ProtocolStatusResult status);

    void onProtocolSigned(boolean isSuccess, SignProtocolResponse response);
}
