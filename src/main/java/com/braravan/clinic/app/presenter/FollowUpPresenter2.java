/*
 * Sends follow-up requests to the clinic API and reports each outcome to one of two views. Each
 * constructor fills only one view field and leaves the other null, so an instance built with a
 * FollowUpCallback serves loadFollowUps, and one built with an ActionResultView serves the save
 * and record methods. Every method builds a ResponseCallback and enqueues the request, so results
 * arrive later through onSuccess or onError.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.BaseCallback;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.FollowUpBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.FollowUpListResponse;
import com.braravan.clinic.app.view2.ActionResultView;
import com.braravan.clinic.app.view2.FollowUpCallback;

public class FollowUpPresenter2 extends BasePresenter {

    /**
     * Set only by the ActionResultView constructor; used by saveFollowUpPlan, recordReport and
     * saveFollowUp.
     */
    ActionResultView reportView;
    /**
     * Set only by the FollowUpCallback constructor; used only by loadFollowUps.
     */
    FollowUpCallback followUpView;

    public FollowUpPresenter2(ActionResultView reportView) {
        this.reportView = reportView;
    }

    public FollowUpPresenter2(FollowUpCallback followUpView) {
        this.followUpView = followUpView;
    }

    /**
     * The keyword goes straight to the list query; on success the view gets true plus the
     * response's result, and on error it gets the server message as a toast.
     */
    public void loadFollowUps(String keyword){
        BaseCallback callback = new ResponseCallback<FollowUpListResponse>() {
            @Override
            protected void onSuccess(FollowUpListResponse response) {
                followUpView.showFollowUps(true,response.getResult());
            }

            @Override
            protected void onError(String code, String message, boolean canRetry) {
                followUpView.showToast(message);
            }
        };
        ClinicApiRequests.queryFollowUpList(keyword).enqueue(callback);
    }

    /**
     * Saves a new follow-up plan for one visit.
     */
    public void saveFollowUpPlan(String clinicId, String acographyId, String planDate,
                                 String followUpType, String followUpMethod, String followUpContent) {
        // Progress is shown before the request is enqueued. On error this callback only shows the
        // toast.
        reportView.showProgress("保存中...");
        BaseCallback callback = new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                reportView.onActionResult(true);
            }

            @Override
            protected void onError(String code, String message, boolean canRetry) {
                reportView.showToast(message);
            }
        };
        ClinicApiRequests.saveFollowUpRecord(clinicId, acographyId, planDate, followUpType, followUpMethod, followUpContent).enqueue(callback);
    }

    public void recordReport(String patientId,String healthCount, String reportPath,
                             String remindDateS,String remindIdS,String remind) {
        reportView.showProgress("录入中...");
        BaseCallback callback = new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                // Success here is reported through onActionConfirmed, while saveFollowUpPlan uses
                // onActionResult, so the view can tell the two saves apart.
                reportView.onActionConfirmed(true);
            }

            @Override
            protected void onError(String code, String message, boolean canRetry) {
                reportView.showToast(message);
            }
        };
        ClinicApiRequests.saveFollowUpResult(patientId,healthCount,reportPath, remindDateS, remindIdS,remind).enqueue(callback);
    }

    /**
     * Saves the recorded result of one planned follow-up (method, actual date and result).
     */
    public void saveFollowUp(String clinicId, String casUuid, FollowUpBean followUp) {
        // Arguments are matched to recordReport by position: clinicId goes in as patientId,
        // casUuid as healthCount, the plan id as reportPath, the actual date as remindDateS, the
        // method as remindIdS and the result as remind. followUp must be non-null, and the
        // instance needs a reportView.
        recordReport(clinicId, casUuid, followUp.getFollowUpPlanId(), followUp.getActualFollowUpDate(),
                followUp.getFollowUpMethod(), followUp.getFollowUpResult());
    }
}
