/*
 * Fetches one drug's initial detail and binds a barcode to a drug, reporting to a
 * DrugInitDetailView held through WeakViewPresenter. Both calls run asynchronously through
 * ClinicApiRequests, and errors appear as a toast of the server's text when the view is still
 * attached. Binding a barcode posts a Gson-serialized DrugInitBean through the same saveDictDrug
 * request that DrugDosagePresenter uses to store drug information.
 */
package com.braravan.clinic.app.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.DrugInitBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.view2.DrugInitDetailView;

public class DrugPresenter extends WeakViewPresenter<DrugInitDetailView> {

    public DrugPresenter(DrugInitDetailView view) {
        attachView(view);
    }

    public void loadDrugInit(String dictDrugItemId, String clinicId) {
        ResponseCallback<BaseResponse<DrugInitBean>> callback = new ResponseCallback<BaseResponse<DrugInitBean>>() {

            @Override
            protected void onSuccess(BaseResponse<DrugInitBean> response) {
                // A null response returns before the attach check, so nothing is shown.
                if (response == null) {
                    return;
                }
                if (isViewAttached()) {
                    getView().showDrugInitDetail(response.getResult());
                }
            }

            @Override
            protected void onError(String errorCode, String errorString, boolean isServerInternalError) {
                if (isViewAttached()) {
                    getView().showToast(errorString);
                }
            }
        };
        // The request takes the clinic id first, the reverse of this method's parameter order.
        ClinicApiRequests.queryDrugDetailById(clinicId, dictDrugItemId).enqueue(callback);
    }

    public void bindDrugBarCode(String clinicId, String dictDrugItemId, final String barCode) {
        ResponseCallback<BaseResponse<String>> callback = new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                if (isViewAttached()) {
                    // Success echoes the barcode captured from the call, not data from the
                    // response.
                    getView().showDrugInitError(barCode);
                }
            }

            @Override
            protected void onError(String errorCode, String errorString, boolean isServerInternalError) {
                if (isViewAttached()) {
                    getView().showToast(errorString);
                }
            }

        };
        // Only drugId and drugBarCode are set on a fresh bean before Gson serializes it.
        DrugInitBean drugInitBean = new DrugInitBean();
        drugInitBean.drugId = dictDrugItemId;
        drugInitBean.drugBarCode = barCode;
        if(TextUtils.isEmpty(new Gson().toJson(drugInitBean))){
            return;
        }
        ClinicApiRequests.saveDictDrug(clinicId, new Gson().toJson(drugInitBean)).enqueue(callback);
    }
}
