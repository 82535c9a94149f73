/*
 * Fetches a doctor's follow-up plan for one date and the plan counts over a date range. Each
 * non-null result goes to a FollowupPlanView, and each error message is shown as a toast. Only the
 * range query is tracked: each loadStatistics call cancels the previous call still held in
 * pendingCall.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.CommonNativePageM;
import com.braravan.clinic.app.model.response.FUSituationResponse;
import com.braravan.clinic.app.view2.FollowupPlanView;

import java.util.Map;

import retrofit2.Call;

public class FollowUpSituationPresenter extends BasePresenter {
    CommonNativePageM pageModel;
    FollowupPlanView view;

    /**
     * The latest range-count call, kept so the next loadStatistics can cancel it.
     */
    Call<BaseResponse<Map<String, Integer>>> pendingCall;

    public FollowUpSituationPresenter(FollowupPlanView view) {
        this.view = view;
        pageModel = new CommonNativePageM();
        bindModel(pageModel);
    }

    /**
     * query chosen date's follow plan
     *
     * @param filterDate followUp date
     */
    public void loadSituation(String clinicId, String doctorId, String filterDate) {
        ResponseCallback<FUSituationResponse> callback = new ResponseCallback<FUSituationResponse>() {
            @Override
            protected void onSuccess(FUSituationResponse response) {
                // A null result sends nothing to the view.
                if (response.getResult() != null) {
                    view.showPlan(response.getResult());
                }
            }

            @Override
            protected void onError(String code, String message, boolean isServerMsg) {
                view.showToast(message);
            }
        };

        ClinicApiRequests.queryFollowUpSituation(clinicId, doctorId, filterDate).enqueue(callback);
    }


    /**
     * query follow up plan counts in range of date
     *
     * @param doctorId  doctor id
     * @param beginDate search date range begin date
     * @param endDate   search date range end date
     */
    public void loadStatistics(String clinicId, String doctorId, String beginDate, String endDate) {
        // In Retrofit, cancelling a finished call has no effect, while cancelling one still in
        // flight keeps its response out of onSuccess. This stops counts for an older range from
        // overwriting newer ones.
        if (pendingCall != null) {
            pendingCall.cancel();
        }

        ResponseCallback<BaseResponse<Map<String, Integer>>> callback
                = new ResponseCallback<BaseResponse<Map<String, Integer>>>() {
            @Override
            protected void onSuccess(BaseResponse<Map<String, Integer>> response) {

                if (response.getResult() != null) {
                    view.showPlanCounts(response.getResult());
                }
            }

            @Override
            protected void onError(String code, String message, boolean isServerMsg) {
                view.showToast(message);
            }
        };

        pendingCall = ClinicApiRequests.queryFUStatus(clinicId, doctorId, beginDate, endDate);
        pendingCall.enqueue(callback);
    }
}
