/*
 * Fills in BaseCallback's hooks for bodies of type BaseResponse by reading the success flag, error
 * code and error message straight from the parsed data, and gives onError a default that shows a
 * toast.
 */
package com.braravan.clinic.app.api;

import android.text.TextUtils;
import android.widget.Toast;

import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.model.response.BaseResponse;

public abstract class ResponseCallback<T extends BaseResponse> extends BaseCallback<T> {

    @Override
    protected boolean isSessionExpired() {
        // Server codes "E26" and "E27" both count as an expired session; a null code never does.
        return data.getErrorCode() != null &&
                ("E27".equals(data.getErrorCode()) || "E26".equals(data.getErrorCode()));
    }

    @Override
    protected boolean isSuccess() {
        return data.isSuccess();
    }

    @Override
    protected String getErrorMessage() {
        return data.getErrorMsg();
    }

    @Override
    protected String getErrorCode() {
        return data.getErrorCode();
    }

    /**
     * Default error handling for subclasses that call super: the message is shown as a toast when
     * showToast is set.
     */
    @Override
    protected void onError(String errorCode, String msg, boolean showToast) {
        if (showToast && !TextUtils.isEmpty(msg)) {
            Toast.makeText(WanjiaApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
