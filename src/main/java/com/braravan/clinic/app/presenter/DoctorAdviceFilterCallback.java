/*
 * Reusable response handler that hands a list of advice details to its presenter's view, and on
 * failure clears the list and shows the error message in a toast.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.bean.ExeDoctorAdviceDetailBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.utils.ToastUtils;

import java.util.List;

class DoctorAdviceFilterCallback extends ResponseCallback<BaseResponse<List<ExeDoctorAdviceDetailBean>>> {
    final DoctorAdviceFilterPresenter presenter;

    DoctorAdviceFilterCallback(DoctorAdviceFilterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(BaseResponse<List<ExeDoctorAdviceDetailBean>> response) {
        // Responses that arrive after the view detaches are dropped. A null result also leaves the
        // view untouched, while the error path passes null.
        if (!presenter.isViewAttached()) return;
        List<ExeDoctorAdviceDetailBean> result = response.getResult();
        if (result == null) return;
        presenter.getView().showAdviceItems(result);
    }

    @Override
    protected void onError(String errCode, String errMsg, boolean isServerResponse) {
        if (!presenter.isViewAttached()) return;
        presenter.getView().showAdviceItems(null);
        ToastUtils.show(errMsg);
    }
}
