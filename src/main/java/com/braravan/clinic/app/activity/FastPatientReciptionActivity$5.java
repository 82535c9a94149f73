package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.FastAcceptResponse;

/**
 * Response callback typed to FastAcceptResponse. The activity it holds stays reachable until the
 * callback is released.
 */
class FastPatientReciptionActivity$5 extends ResponseCallback<FastAcceptResponse> {
    final FastPatientReciptionActivity activity;
    
    FastPatientReciptionActivity$5(FastPatientReciptionActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    protected void onError(String errTitle, String errMsg, boolean isSys) {}
    
    @Override
    protected void onSuccess(FastAcceptResponse result) {}
}
