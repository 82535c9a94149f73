/*
 * Loads a treatment note's details, a patient's medical record and the prescription list, and
 * forwards each to a MedicalRecordCallback view. Every callback checks isViewAttached before
 * calling the view, so a response that arrives after the view is gone is ignored. loadTreatDetail
 * and loadRecipeHome call showProgress before sending; loadMedicalRecord does not.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.MedicalRecordInfoResponse;
import com.braravan.clinic.app.model.response.RecipeHomeResponse;
import com.braravan.clinic.app.model.response.TreatDetailResponse;
import com.braravan.clinic.app.view2.MedicalRecordCallback;

public class MedicalRecordPresenter2 extends WeakViewPresenter<MedicalRecordCallback> {

    public MedicalRecordPresenter2(MedicalRecordCallback view) {
        attachView(view);
    }

    /**
     * 获取诊疗单详情
     */
    public void loadTreatDetail(final String treatCode) {
        // Progress here uses a specific string resource, while the callback's shouldShowLoading
        // override below returns false.
        getView().showProgress(R.string.common_is_getting_data_request);
        ResponseCallback callback = new ResponseCallback<TreatDetailResponse>() {
            @Override
            public boolean shouldShowLoading() {
                return false;
            }

            @Override
            protected void onSuccess(TreatDetailResponse response) {
                if (isViewAttached()) {
                    // The result is forwarded even when null. Errors are reported in onError.
                    getView().showTreatNote(true, response.getResult());
                }
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isFormateSuc) {
                if (isViewAttached()) {
                    // The view first gets false with a null note, then the error text as a toast.
                    getView().showTreatNote(false, null);
                    getView().showToast(errorMsg);
                }
            }
        };
        ClinicApiRequests.queryTreatDetail(treatCode).enqueue(callback);
    }


    /**
     * 获取医学档案详情
     */
    public void loadMedicalRecord(String clinicId, String patientId, String gradeCode) {
        ResponseCallback cb = new ResponseCallback<MedicalRecordInfoResponse>() {
            @Override
            protected void onSuccess(MedicalRecordInfoResponse response) {

                // A null result or a detached view leads to no view call, while errors still reach
                // showToast when the view is attached.
                if (response.getResult() != null) {

                    if (isViewAttached()) {

                        getView().showMedicalRecord(response.getResult());
                    }
                }
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isFormateSuc) {

                if (isViewAttached()) {
                    getView().showToast(errorMsg);
                }

            }


        };
        ClinicApiRequests.queryMedicalRecordInfo(clinicId, patientId, gradeCode).enqueue(cb);


    }


    /**
     * 查询开方列表
     */
    public void loadRecipeHome(String clinicId, String casUuid, String empiId) {

        getView().showProgress();
        ResponseCallback callback = new ResponseCallback<RecipeHomeResponse>()
                {
                    @Override
                    protected void onSuccess(RecipeHomeResponse response) {

                        // Both conditions must hold, or the result is dropped without any view
                        // call.
                        if (response.getResult() != null&&isViewAttached()) {

                            RecipeHomeResponse.RecipeHomeResult result = response.getResult();

                            getView().showRecipeHome(result);




                        }
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg, boolean isFormateSuc) {
                        if(isViewAttached()) {
                            getView().showToast(errorMsg);
                        }


                    }


                };
        ClinicApiRequests.queryRecipeHomeList(clinicId, casUuid, empiId).enqueue(callback);


    }

}
