package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.PatientsHomeResponse;

/**
 * Callback for the home response. It holds the activity, which stays reachable until the request
 * completes.
 */
class PatientsHomeActivity$5 extends ResponseCallback<PatientsHomeResponse> {
    final PatientsHomeActivity activity;

    PatientsHomeActivity$5(PatientsHomeActivity patientsHomeActivity) {
        this.activity = patientsHomeActivity;
    }

    @Override
    protected void onSuccess(PatientsHomeResponse data) {
    }

    @Override
    protected void onError(String code, String message, boolean handled) {
    }
}
