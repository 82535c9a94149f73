/*
 * Response handler for a submitted advice that reports the outcome to its presenter's view while
 * that view is attached. It passes true to showAdviceError on both paths, with the success message
 * on success or the error text on failure.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.BaseResponse;

class SubmitAdviceCallback extends ResponseCallback<BaseResponse<String>> {
    final DoctorAdvicePresenter presenter;

    SubmitAdviceCallback(DoctorAdvicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(BaseResponse<String> response) {
        if (!presenter.isViewAttached()) return;
        presenter.getView().showAdviceError(true, response.getSuccessMsg());
    }

    @Override
    protected void onError(String errCode, String errMsg, boolean isServerResponse) {
        if (!presenter.isViewAttached()) return;
        presenter.getView().showAdviceError(true, errMsg);
    }
}
