package com.braravan.clinic.app.presenter;

import android.text.TextUtils;

import com.braravan.clinic.app.activity.PatientHomeActivityNew;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.PatientsClinicHomeResponse;
import com.braravan.clinic.app.model.response.PatientsHomeResponse;
import com.braravan.clinic.app.session.UserSession;

/**
 * clinicId and casUuid are read once from UserSession at construction, so later session changes
 * are not seen. getLoginInfo() must be non-null at that point, since it is dereferenced directly.
 */
public class PatientListPresenter extends WeakViewPresenter<com.braravan.clinic.app.view2.PatientListCallback> {
    private final String clinicId;
    private final String casUuid;

    public PatientListPresenter(com.braravan.clinic.app.view2.PatientListCallback view) {
        clinicId = UserSession.getInstance().getClinicId();
        casUuid = UserSession.getInstance().getLoginInfo().casUuid;
        attachView(view);
    }

    /**
     * 查询医生出诊的所有团队和个人患者
     */
    public void loadHomeSummary() {
        // Without a clinic no request is sent and the view gets no callback.
        if (TextUtils.isEmpty(clinicId)) {
            return;
        }
        ResponseCallback callback = new ResponseCallback<PatientsHomeResponse>() {
            @Override
            protected void onSuccess(PatientsHomeResponse response) {
                // The view may have detached while the request was running.
                if (!isViewAttached()) {
                    return;
                }
                PatientsHomeResponse.PatientsHomeResult result = response.getResult();
                if (result == null) {
                    return;
                }
                getView().showHomePatients(true, result.empiByGroups, result.empiTotalCount);
            }

            // Errors are ignored; the view gets no callback.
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
        // Without a clinic no request is sent and the view gets no callback.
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

            // Errors are ignored here as well.
            @Override
            protected void onError(String errorCode, String errorMsg, boolean isFormateSuc) {
            }

        };
        ClinicApiRequests.queryClinicGroupAndPatients(clinicId).enqueue(callback);
    }

    public native void loadPatients(boolean isRefresh, int pageIndex, PatientHomeActivityNew.PatientCheckBean checkBean, int listType);

    /**
     * count is echoed back to the view on success; it is not read from the response. The view is
     * used here before any isViewAttached check.
     */
    public void confirmPatient(String doctorId, String empiIds, final int count) {
        getView().showProgress();
        ResponseCallback callback = new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                if (isViewAttached()) {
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
