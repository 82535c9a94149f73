package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.ToothSecondHandleProjectResponse;

/**
 * Callback for loading second-level tooth projects. It keeps a reference to the activity.
 */
class ToothHandleActivity$6 extends ResponseCallback<ToothSecondHandleProjectResponse> {
  final ToothHandleActivity activity;

  ToothHandleActivity$6(ToothHandleActivity activity) {
    this.activity = activity;
  }

  @Override
  protected void onError(String code, String message, boolean isNetworkError) {}

  @Override
  protected void onSuccess(ToothSecondHandleProjectResponse d) {
  }
}
