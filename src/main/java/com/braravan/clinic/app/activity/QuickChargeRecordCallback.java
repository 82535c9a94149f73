package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.QuickChargeRecordResponse;

/**
 * Callback for the record list request, tied to one QuickChargeRecordActivity. Neither outcome
 * changes the list or the page number.
 */
class QuickChargeRecordCallback extends ResponseCallback<QuickChargeRecordResponse> {
    final QuickChargeRecordActivity activity;

    QuickChargeRecordCallback(QuickChargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(QuickChargeRecordResponse response) {

    }

    @Override
    protected void onError(String errorCode, String errorMessage, boolean unauthorized) {

    }
}
