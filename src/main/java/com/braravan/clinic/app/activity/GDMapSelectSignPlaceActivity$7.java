package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.BaseResponse;

/**
 * Request callback holding the map activity it reports to. It expects a plain BaseResponse result.
 */
class GDMapSelectSignPlaceActivity$7 extends ResponseCallback<BaseResponse> {
    final GDMapSelectSignPlaceActivity activity;

    GDMapSelectSignPlaceActivity$7(GDMapSelectSignPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(BaseResponse response) {
    }

    @Override
    protected void onError(String errorCode, String errorMessage, boolean isConnectionError) {
    }
}
