package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.ClinicStaffResponse;

class ClinicStaffActivity$3 extends ResponseCallback<ClinicStaffResponse> {
    final ClinicStaffActivity this$0;

    ClinicStaffActivity$3(ClinicStaffActivity clinicStaffActivity) {
        this.this$0 = clinicStaffActivity;
    }

    @Override
    protected void onSuccess(ClinicStaffResponse resp) {
    }

    @Override
    protected void onError(String errCode, String errMsg, boolean netWorkErr) {
    }
}
