package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.AddAttendGroupResponse;

/**
 * Callback for the add-group response. It reaches its creator through the
 * AddAttendanceGroupActivity$1$2 held in outer.
 */
class AddAttendanceGroupActivity$1$2$1 extends ResponseCallback<AddAttendGroupResponse> {
    final AddAttendanceGroupActivity$1$2 outer;

    AddAttendanceGroupActivity$1$2$1(AddAttendanceGroupActivity$1$2 enclosing) {
        super();
        outer = enclosing;
    }

    @Override
    protected native void onSuccess(AddAttendGroupResponse response);

    @Override
    protected native void onError(String errorCode, String errorMessage, boolean showError);
}
