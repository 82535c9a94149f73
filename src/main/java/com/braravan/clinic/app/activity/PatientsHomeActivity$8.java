package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.BaseResponse;

import java.util.List;

class PatientsHomeActivity$8 extends ResponseCallback<BaseResponse<String>> {
    final PatientsHomeActivity activity;
    final String groupId;
    final int position;

    PatientsHomeActivity$8(PatientsHomeActivity activity, String str, int i) {
        this.activity = activity;
        this.groupId = str;
        this.position = i;
    }

    /**
     * Removes by the row index captured when the request was sent, so that group's list must not
     * shift while the request is pending. If the map has no list for the group id, a
     * NullPointerException is thrown.
     */
    @Override
    protected void onSuccess(BaseResponse<String> data) {
        ((List) this.activity.patientsByGroup.get(this.groupId)).remove(this.position);
        this.activity.groupAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onError(String code, String message, boolean handled) {
    }
}
