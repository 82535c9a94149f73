package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.BaseResponse;

class ClinicStaffActivity$2 extends ResponseCallback<BaseResponse<Integer>> {
    final ClinicStaffActivity this$0;

    ClinicStaffActivity$2(ClinicStaffActivity clinicStaffActivity) {
        this.this$0 = clinicStaffActivity;
    }

    @Override
    protected void onSuccess(BaseResponse<Integer> resp) {
        int count = resp.getResult().intValue();
        if (this.this$0.countView != null) {
            this.this$0.updateCount(count);
        }
    }

    @Override
    protected void onError(String errCode, String errMsg, boolean netWorkErr) {
    }

    @Override
    public boolean shouldShowLoading() {
        return false;
    }
}
