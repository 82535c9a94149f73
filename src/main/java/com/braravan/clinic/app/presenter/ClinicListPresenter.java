/*
 * Searches clinics and submits a doctor's link request, passing results to a ClinicInfoCallback
 * view. Both requests go through one RcSearchM built in the constructor, which is optionally given
 * a mobile number and a clinic name. searchClinics keeps the last list it showed in clinicList so
 * that an error can clear and redisplay it. submitRcSearch reports success through showClinicInfo
 * and errors as a toast.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ClinicInfoBean;
import com.braravan.clinic.app.model.RcSearchM;
import com.braravan.clinic.app.model.response.ClinicListResponse;
import com.braravan.clinic.app.model.response.InterfaceResp20106;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view2.ClinicInfoCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ClinicListPresenter {
    private RcSearchM rcSearchModel;
    private ClinicInfoCallback clinicListView;
    /**
     * Starts empty and is replaced by the server's list on each successful search; onError clears
     * whatever list is held at that moment.
     */
    private List<ClinicInfoBean> clinicList = new ArrayList<>();

    public ClinicListPresenter(ClinicInfoCallback clinicListView) {
        rcSearchModel = new RcSearchM();
        this.clinicListView = clinicListView;
    }

    public ClinicListPresenter(ClinicInfoCallback clinicListView, String userMobile, String clinicName) {
        rcSearchModel = new RcSearchM(userMobile, clinicName);

        this.clinicListView = clinicListView;

    }

    public void searchClinics(String keyword) {
        clinicListView.showProgress("加载中");
        ResponseCallback<ClinicListResponse> clinicListCall = new ResponseCallback<ClinicListResponse>() {
            @Override
            protected void onSuccess(ClinicListResponse response) {
                // When the result or its results are null, nothing is shown and clinicList keeps
                // its previous contents.
                if (response.getResult() != null && response.getResult().getResults() != null) {

                    clinicList = response.getResult().getResults();
                    clinicListView.showClinicList(clinicList);
                }
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isSessionExpired) {
                // An error empties the list, redraws it, then signals that no clinic was found.
                clinicList.clear();
                clinicListView.showClinicList(clinicList);
                clinicListView.onNoClinic();
            }

            @Override
            public void onFailure(Call<ClinicListResponse> call, Throwable t) {
                clinicListView.onNoClinic();

            }
        };

        rcSearchModel.getRcSearchDatas(keyword, clinicListCall);

    }

    /**
     * All clinics: a search with an empty keyword.
     */
    public void requestClinics() {
        searchClinics("");
    }

    /**
     * The logged-in doctor applies to be linked to the clinic.
     */
    public void requestRelationClinic(String clinicId) {
        // Arguments fill submitRcSearch by position: clinicId is used both as clinicId and as
        // keyWord, the doctor id goes into the userMobile slot and the login casUuid into the
        // clinicName slot.
        submitRcSearch(clinicId, clinicId, UserSession.getInstance().getDoctorInfo().getId(),
                UserSession.getInstance().getLoginInfo().casUuid);
    }

    public void submitRcSearch(final String clinicId, final String keyWord, String userMobile, String clinicName) {

        clinicListView.showProgress("加载中");
        ResponseCallback<InterfaceResp20106> submitResponseCallback = new ResponseCallback<InterfaceResp20106>() {
            @Override
            protected void onSuccess(InterfaceResp20106 resp) {
                // clinicId is never sent with the request; it is only handed back to the view with
                // the server's message after success.
                clinicListView.showClinicInfo(clinicId, resp.getSuccessMsg());
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isSessionExpired) {
                clinicListView.showToast(errorMsg);
            }
        };
        rcSearchModel.postRc(keyWord, userMobile, clinicName, submitResponseCallback);
    }

}
