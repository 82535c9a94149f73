package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.ToothSecondHandleProjectResponse;

/**
 * Callback for the second-level treatment project request. One override takes the parsed response;
 * the other takes the error code, message and continue flag.
 */
class MouthTreatmentActivity$2 extends ResponseCallback<ToothSecondHandleProjectResponse> {
  final MouthTreatmentActivity activity;

  MouthTreatmentActivity$2(MouthTreatmentActivity activity) {
    this.activity = activity;
  }

  @Override
  protected native void onSuccess(ToothSecondHandleProjectResponse response);

  @Override
  protected native void onError(String errorCode, String errorMsg, boolean isContinue);
}
