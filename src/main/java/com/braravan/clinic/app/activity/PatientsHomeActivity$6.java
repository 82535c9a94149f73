package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.PatientsClinicHomeResponse;

/**
 * Callback for the clinic home response. It holds the activity, which stays reachable until the
 * request completes.
 */
class PatientsHomeActivity$6 extends ResponseCallback<PatientsClinicHomeResponse> {
    final PatientsHomeActivity activity;

    PatientsHomeActivity$6(PatientsHomeActivity patientsHomeActivity) {
        this.activity = patientsHomeActivity;
    }

    @Override
    protected void onSuccess(PatientsClinicHomeResponse data) {
    }

    @Override
    protected void onError(String code, String message, boolean handled) {
    }
}
