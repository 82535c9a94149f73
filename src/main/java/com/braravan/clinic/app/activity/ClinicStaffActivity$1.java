package com.braravan.clinic.app.activity;

import android.view.View;

class ClinicStaffActivity$1 implements View.OnClickListener {
    final ClinicStaffActivity this$0;

    ClinicStaffActivity$1(ClinicStaffActivity clinicStaffActivity) {
        this.this$0 = clinicStaffActivity;
    }

    @Override
    public void onClick(View v) {
    }
}
