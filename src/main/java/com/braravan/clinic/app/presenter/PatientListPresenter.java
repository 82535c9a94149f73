/*
 * Queries patient data for the clinic and user read from UserSession at construction: a home
 * summary grouped by team, the clinic's teams, filtered pages of patients, and removal of patients
 * from a group. clinicId and casUuid are final, so each presenter keeps the session values it was
 * built with. Every callback returns early unless isViewAttached holds. An empty clinicId stops
 * the summary loads without telling the view, while loadPatients still reports a failure.
 */
package com.braravan.clinic.app.presenter;

import android.text.TextUtils;

import com.braravan.clinic.app.activity.PatientHomeActivityNew;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.PatientBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.PatientListResponse;
import com.braravan.clinic.app.model.response.PatientsClinicHomeResponse;
import com.braravan.clinic.app.model.response.PatientsHomeResponse;
import com.braravan.clinic.app.session.UserSession;

import java.util.List;

public class PatientListPresenter extends WeakViewPresenter<com.braravan.clinic.app.view2.PatientListCallback> {
    private final String clinicId;
    private final String casUuid;

    public PatientListPresenter(com.braravan.clinic.app.view2.PatientListCallback view) {
        clinicId = UserSession.getInstance().getClinicId();
        // getLoginInfo is dereferenced directly, so a null login info throws NullPointerException
        // in the constructor.
        casUuid = UserSession.getInstance().getLoginInfo().casUuid;
        attachView(view);
    }

    /**
     * 查询医生出诊的所有团队和个人患者
     */
    public void loadHomeSummary() {
        if (TextUtils.isEmpty(clinicId)) {
            return;
        }
        ResponseCallback callback = new ResponseCallback<PatientsHomeResponse>() {
            @Override
            protected void onSuccess(PatientsHomeResponse response) {
                if (!isViewAttached()) {
                    return;
                }
                PatientsHomeResponse.PatientsHomeResult result = response.getResult();
                // A null result leaves the view unchanged, and onError below does nothing either.
                if (result == null) {
                    return;
                }
                getView().showHomePatients(true, result.empiByGroups, result.empiTotalCount);
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isFormateSuc) {
            }

        };
        ClinicApiRequests.queryGroupAndPatientList(clinicId, casUuid).enqueue(callback);
    }

    /**
     * 获取诊所的所有团队列表
     */
    public void loadClinicSummary() {
        if (TextUtils.isEmpty(clinicId)) {
            return;
        }
        ResponseCallback callback = new ResponseCallback<PatientsClinicHomeResponse>() {
            @Override
            protected void onSuccess(PatientsClinicHomeResponse response) {
                if (!isViewAttached()) {
                    return;
                }
                PatientsClinicHomeResponse.PatientsClinicHomeResult result = response.getResult();
                if (result == null) {
                    return;
                }
                getView().showPatientGroups(true, result.doctorEmpiInfos, result.empiCount);
            }

            // As in loadHomeSummary, a failure reaches no view call.
            @Override
            protected void onError(String errorCode, String errorMsg, boolean isFormateSuc) {
            }

        };
        ClinicApiRequests.queryClinicGroupAndPatients(clinicId).enqueue(callback);
    }

    /**
     * 按筛选条件分页查询患者：listType 1 为我的患者（按当前用户），2 为诊所患者（按所选医生团队）
     */
    public void loadPatients(final boolean isRefresh, int pageIndex, PatientHomeActivityNew.PatientCheckBean checkBean, int listType) {
        // Without a clinic no request is sent; the view still hears of it so the list stops refreshing.
        if (TextUtils.isEmpty(clinicId)) {
            if (isViewAttached()) {
                getView().showPatients(false, null, 0, isRefresh);
            }
            return;
        }
        ResponseCallback callback = new ResponseCallback<PatientListResponse>() {
            @Override
            protected void onSuccess(PatientListResponse response) {
                if (!isViewAttached()) {
                    return;
                }
                PatientListResponse.PatientListResult result = response.getResult();
                // A null result gives a null list, and total falls back to 0 when either result or
                // pageInfo is null.
                List<PatientBean> patients = result != null ? result.empiInfos : null;
                int total = result != null && result.pageInfo != null ? result.pageInfo.getTotalRecord() : 0;
                getView().showPatients(true, patients, total, isRefresh);
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isFormateSuc) {
                if (isViewAttached()) {
                    getView().showPatients(false, null, 0, isRefresh);
                }
            }
        };
        // Clinic patients are scoped by the chosen doctor's team id, as the search screen does.
        String scope = listType == 2 ? checkBean.groupId : casUuid;
        // Page size is fixed at 20 and pageIndex is passed as given. Example: listType 2 sends
        // checkBean.groupId as the scope, and any other value sends casUuid.
        ClinicApiRequests.queryPatientsByFilter(clinicId, scope, checkBean, pageIndex, 20).enqueue(callback);
    }

    public void confirmPatient(String doctorId, String empiIds, final int count) {
        getView().showProgress();
        ResponseCallback callback = new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                if (isViewAttached()) {
                    // The count reported is the one the caller passed in, not a value read from
                    // the response.
                    getView().showPatientCount(true, count);
                }
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isFormateSuc) {
                if (isViewAttached()) {
                    getView().showToast(errorMsg);
                }
            }
        };
        ClinicApiRequests.removePatientsFromGroup(doctorId, empiIds).enqueue(callback);
    }
}
