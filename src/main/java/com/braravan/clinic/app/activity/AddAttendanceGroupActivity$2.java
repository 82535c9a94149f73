package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.AddAttendGroupResponse;

/**
 * Callback for an AddAttendGroupResponse, with success and error handlers, bound to the
 * AddAttendanceGroupActivity in activity.
 */
class AddAttendanceGroupActivity$2 extends ResponseCallback<AddAttendGroupResponse> {
    final AddAttendanceGroupActivity activity;

    AddAttendanceGroupActivity$2(AddAttendanceGroupActivity enclosing) {
        super();
        activity = enclosing;
    }

    @Override
    protected native void onSuccess(AddAttendGroupResponse response);

    @Override
    protected native void onError(String errorCode, String errorMessage, boolean showError);
}
