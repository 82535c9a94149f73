/*
 * Forwards one page of patients to the presenter's view, and passes back the refresh value the
 * request was made with. It acts only while presenter.isViewAttached returns true.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.PatientBean;
import com.braravan.clinic.app.model.response.PatientListResponse;

import java.util.List;

class PatientListCallback extends ResponseCallback<PatientListResponse> {
    final PatientListPresenter presenter;
    final boolean refresh;

    PatientListCallback(PatientListPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    protected void onSuccess(PatientListResponse response) {
        if (presenter.isViewAttached()) {
            List<PatientBean> list = null;
            // Defaults: a null result gives a null list and 0 records, and a null pageInfo still
            // passes empiInfos with 0 records.
            int records = 0;
            if (response.getResult() != null) {
                if (response.getResult().pageInfo != null) {
                    records = response.getResult().pageInfo.getTotalRecord();
                }
                list = response.getResult().empiInfos;
            }
            presenter.getView().showPatients(true, list, records, refresh);
        }
    }

    @Override
    protected void onError(String errorCode, String errorMsg, boolean isFormateSuc) {
        if (presenter.isViewAttached()) {
            // The error text is shown as a toast first, then the list call is made with false,
            // null and 0.
            presenter.getView().showToast(errorMsg);
            presenter.getView().showPatients(false, null, 0, refresh);
        }
    }
}
