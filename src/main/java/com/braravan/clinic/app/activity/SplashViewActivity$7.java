package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.PrivacyResponse;

/**
 * Privacy request callback. One method takes the parsed response. The other takes the error code,
 * the message and whether a throwable caused the error.
 */
class SplashViewActivity$7 extends ResponseCallback<PrivacyResponse> {
    final SplashViewActivity activity;

    SplashViewActivity$7(SplashViewActivity activity) {
        this.activity = activity;
        
    }

    @Override
    protected native void a(PrivacyResponse response);

    @Override
    protected native void a(String errorCode, String errorMessage, boolean throwable);
}
