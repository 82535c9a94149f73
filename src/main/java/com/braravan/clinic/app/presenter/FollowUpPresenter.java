/*
 * Loads follow-up data through ClinicApiRequests and hands each non-null result to the bound view.
 * Department and doctor follow-up lists go to a FollowUpManagerView. Waiting follow-ups arrive as
 * a map keyed by date and are flattened into one list of date headers and entries for a
 * FollowupPlanCallback. Requests are enqueued asynchronously and report back only through their
 * callbacks.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.DepartmentBean;
import com.braravan.clinic.app.bean.FollowUpManagerBean;
import com.braravan.clinic.app.bean.WaitFollowupBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.CommonNativePageM;
import com.braravan.clinic.app.view2.FollowUpManagerView;
import com.braravan.clinic.app.view2.FollowupPlanCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves two screens. Each constructor sets only one of departmentView and followUpView, leaving
 * the other null. loadDepartments and loadFollowUps need the FollowUpManagerView constructor;
 * loadWaitFollowups needs the FollowupPlanCallback one.
 */
public class FollowUpPresenter extends BasePresenter {

    FollowUpManagerView departmentView;
    FollowupPlanCallback followUpView;
    /**
     * Reused across loads: each successful loadWaitFollowups clears and refills it, and the same
     * instance goes to the view every time.
     */
    List<WaitFollowupBean> followUps = new ArrayList<>();

    CommonNativePageM pageModel;

    public FollowUpPresenter(FollowUpManagerView departmentView) {
        this.departmentView = departmentView;
        pageModel = new CommonNativePageM();
        bindModel(pageModel);
    }

    public FollowUpPresenter(FollowupPlanCallback followUpView) {
        this.followUpView = followUpView;
        pageModel = new CommonNativePageM();
        bindModel(pageModel);
    }

    public void loadDepartments(String clinicId) {
        ResponseCallback<BaseResponse<List<DepartmentBean>>> callback = new ResponseCallback<BaseResponse<List<DepartmentBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<DepartmentBean>> response) {
                // A null result leaves the view unchanged.
                if (response.getResult() != null) {
                    departmentView.showManagerDepartments(response.getResult());
                }
            }

            // Errors are ignored here: the view gets no call and keeps whatever departments it
            // already had.
            @Override
            protected void onError(String code, String message, boolean isServerMsg) {
            }
        };

        ClinicApiRequests.queryDepartments(clinicId).enqueue(callback);
    }


    /**
     * query follow up list
     */
    public void loadFollowUps(String clinicId, String departmentId) {
        ResponseCallback<BaseResponse<List<FollowUpManagerBean>>> callback = new ResponseCallback<BaseResponse<List<FollowUpManagerBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<FollowUpManagerBean>> response) {
                if (response.getResult() != null) {
                    departmentView.showManagerList(response.getResult());
                }

                // Progress is hidden on both outcomes, although this method never shows it itself.
                departmentView.hideProgress();
            }

            @Override
            protected void onError(String code, String message, boolean isServerMsg) {
                departmentView.hideProgress();
                departmentView.showManagerError(message);
            }
        };

        ClinicApiRequests.queryDoctorFollowUps(clinicId, departmentId).enqueue(callback);
    }

    public void loadWaitFollowups(String clinicId, String departmentId) {
        followUpView.showProgress();

        ResponseCallback<BaseResponse<Map<String, List<WaitFollowupBean>>>> callback
                = new ResponseCallback<BaseResponse<Map<String, List<WaitFollowupBean>>>>() {
            @Override
            protected void onSuccess(BaseResponse<Map<String, List<WaitFollowupBean>>> response) {
                if (response.getResult() != null) {
                    // Cleared first, so a repeat load replaces the list instead of appending to
                    // it.
                    followUps.clear();
                    // each date becomes a header item followed by its follow-ups
                    for (String date : response.getResult().keySet()) {
                        // For a result {d1:[a,b], d2:[c]} the list becomes [header d1, a, b,
                        // header d2, c], in the map's key-set iteration order; a header bean
                        // carries only the planned date.
                        WaitFollowupBean header = new WaitFollowupBean();
                        header.setPlanFollowUpDate(date);
                        followUps.add(header);

                        followUps.addAll(response.getResult().get(date));
                    }
                    followUpView.showWaitFollowups(followUps);
                }

                // Progress is hidden even for a null result, which leaves the view's previous list
                // in place.
                followUpView.hideProgress();
            }

            @Override
            protected void onError(String code, String message, boolean isServerMsg) {
                followUpView.showToast(message);
                followUpView.hideProgress();
            }
        };

        ClinicApiRequests.queryWaitFollowUps(clinicId, departmentId).enqueue(callback);
    }
}
