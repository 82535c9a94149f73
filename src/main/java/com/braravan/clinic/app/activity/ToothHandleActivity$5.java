package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.BaseResponse;

/**
 * Callback for a save request. It keeps the activity and the actFrom origin code the request was
 * sent with.
 */
class ToothHandleActivity$5 extends ResponseCallback<BaseResponse> {
  final ToothHandleActivity activity;
  final int actFrom;

  ToothHandleActivity$5(ToothHandleActivity activity, int actFrom) {
    this.activity = activity;
    this.actFrom = actFrom;
  }

  @Override
  protected void onSuccess(BaseResponse d) {
  }
  
  @Override
  protected void onError(String code, String message, boolean isNetworkError)
  {}
}
