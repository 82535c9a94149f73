/*
 * Loads the paged drug dosage list and stores drug information for the clinic in the current
 * UserSession. Results go to a DrugDosageView held through WeakViewPresenter. Each reporting
 * callback checks isViewAttached first, so a response that arrives after the view is gone is
 * dropped.
 */
package com.braravan.clinic.app.presenter;

import android.text.TextUtils;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.DrugDosageListResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view2.DrugDosageView;

public class DrugDosagePresenter extends WeakViewPresenter<DrugDosageView> {
    public DrugDosagePresenter(DrugDosageView view) {
        attachView(view);
    }

    public void loadDrugDosages(int pageNumber, int pageSize) {
        ResponseCallback<DrugDosageListResponse> callback = new ResponseCallback<DrugDosageListResponse>() {
            @Override
            protected void onSuccess(DrugDosageListResponse response) {
                if (isViewAttached()) {
                    // A null result is shown as a null list; otherwise the result's dataSource
                    // field is shown.
                    getView().showDosageList(response.getResult()==null?null:response.getResult().dataSource);
                }
            }

            // Failures of the list query are ignored, and the view gets no call.
            @Override
            protected void onError(String errorCode, String errorString, boolean isServerInternalError) {

            }
        };
        ClinicApiRequests.queryDrugDosageList(pageNumber, pageSize).enqueue(callback);
    }


    /**
     * 暂存药品信息
     */
    public void saveDrugInfo(String jsonValues) {
        ResponseCallback<BaseResponse<String>> callback = new ResponseCallback<BaseResponse<String>>() {

            @Override
            protected void onSuccess(BaseResponse<String> response) {
                if (isViewAttached()) {
                    // Success and failure both go to showDosageError and are told apart by the
                    // first flag: success carries the result and the server's message, failure a
                    // null result and the error text.
                    getView().showDosageError(true, response.getResult(), response.getSuccessMsg());
                }
            }

            @Override
            protected void onError(String errorCode, String errorString, boolean isServerInternalError) {
                if (isViewAttached()) {
                    getView().showDosageError(false, null, errorString);
                }
            }
        };
        // With no clinic id in the session, the method returns before any request, and the view is
        // never told.
        String clinicId = UserSession.getInstance().getClinicId();
        if(TextUtils.isEmpty(clinicId)){
            return;
        }
        ClinicApiRequests.saveDictDrug(clinicId, jsonValues).enqueue(callback);

    }

}
