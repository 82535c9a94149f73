package com.braravan.clinic.app.api;

import com.braravan.clinic.app.model.response.BaseResponse;

public abstract class ResponseCallback<T extends BaseResponse> extends BaseCallback<T> {

    @Override
    protected boolean isSessionExpired() {
        // Both E27 and E26 count as an expired session; a null code never does.
        return data.getErrorCode() != null &&
                ("E27".equals(data.getErrorCode()) || "E26".equals(data.getErrorCode()));
    }

    @Override
    protected boolean isSuccess2() {
        // Reads the body stored by BaseCallback, so it is valid only after a response.
        return data.isSuccess();
    }

    @Override
    protected String getErrorMessage() {
        return data.getErrorMsg();
    }

    @Override
    protected String getErrorCode2() {
        return data.getErrorCode();
    }
}
