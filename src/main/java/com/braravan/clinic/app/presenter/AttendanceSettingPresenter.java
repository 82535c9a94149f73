/*
 * Loads and saves the attendance settings of the clinic held in UserSession and passes each reply
 * to a weakly held AttendanceSettingView. Each method sends one request and reports back through
 * its own view method, guarded by isViewAttached. The location, group and staff loads ignore
 * errors, while the setting calls report failure to the view with a null bean.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.AttendanceGroupBean;
import com.braravan.clinic.app.bean.AttendanceSettingBean;
import com.braravan.clinic.app.bean.ClinicLocationBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.ClinicStaffResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view2.AttendanceSettingView;

import java.util.List;

public class AttendanceSettingPresenter extends WeakViewPresenter<AttendanceSettingView> {

    public AttendanceSettingPresenter(AttendanceSettingView view) {
        attachView(view);
    }

    public void loadClinicLocation() {

        ResponseCallback<BaseResponse<ClinicLocationBean>> callback = new ResponseCallback<BaseResponse<ClinicLocationBean>>() {
            @Override
            protected void onSuccess(BaseResponse<ClinicLocationBean> model) {
                if (isViewAttached() && model.getResult() != null) {
                    getView().showLocation(model.getResult());
                }
            }

            // Errors are dropped, so the view gets no location call at all on failure.
            @Override
            protected void onError(String code, String errorMsg, boolean allowShowMsg) {

            }
        };
        // The second query argument is sent as an empty string.
        ClinicApiRequests.queryClinicLocation(UserSession.getInstance().getClinicId(),"").enqueue(callback);
    }
    /**
     * Despite its name this sends a change: isOpen and statedtype go to the server, but chargeType
     * is never sent and is only handed back to the view in both outcomes, so the view can tell
     * which change a reply belongs to.
     */
    public void loadAttendanceSetting(int isOpen, int statedtype, final int chargeType) {
        if (isViewAttached()){
            getView().showProgress();
        }
        ResponseCallback<BaseResponse<AttendanceSettingBean>> callback = new ResponseCallback<BaseResponse<AttendanceSettingBean>>() {
            @Override
            protected void onSuccess(BaseResponse<AttendanceSettingBean> model) {
                if (isViewAttached()) {
                    getView().showSettingSaved(model.getResult(), true, chargeType);
                }
            }

            @Override
            protected void onError(String code, String errorMsg, boolean allowShowMsg) {
                if (isViewAttached()) {
                    // Failure passes a null bean and false, with the same chargeType as success.
                    getView().showSettingSaved(null, false, chargeType);
                }
            }

            // shouldShowLoading is overridden to false for this request; the progress shown comes
            // from the showProgress call above.
            @Override
            public boolean shouldShowLoading() {
                return false;
            }
        };
        ClinicApiRequests.modifyAttendanceSettings(UserSession.getInstance().getClinicId(), isOpen, statedtype).enqueue(callback);
    }

    public void loadAttendanceConfig() {
        if (isViewAttached()){
            getView().showProgress();
        }
        ResponseCallback<BaseResponse<AttendanceSettingBean>> callback = new ResponseCallback<BaseResponse<AttendanceSettingBean>>() {
            @Override
            protected void onSuccess(BaseResponse<AttendanceSettingBean> model) {
                if (isViewAttached()){
                    getView().showSetting(model.getResult());
                }
            }

            @Override
            protected void onError(String code, String errorMsg, boolean allowShowMsg) {
                if (isViewAttached()){
                    // The null is cast so the call binds to the showSetting that takes an
                    // AttendanceSettingBean.
                    getView().showSetting((AttendanceSettingBean) null);
                }
            }
            @Override
            public boolean shouldShowLoading() {
                return false;
            }
        };
        ClinicApiRequests.queryAttendanceSettings(UserSession.getInstance().getClinicId()).enqueue(callback);
    }

    public void loadAttendanceGroups() {
        ResponseCallback<BaseResponse<List<AttendanceGroupBean>>> callback = new ResponseCallback<BaseResponse<List<AttendanceGroupBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<AttendanceGroupBean>> bean) {
                if (isViewAttached()) {
                    // The list goes to the view unchecked and may be null.
                    getView().showGroups(bean.getResult());
                }
            }

            @Override
            protected void onError(String code, String errorMsg, boolean allowShowMsg) {

            }
        };
        ClinicApiRequests.queryAttendanceGroups(UserSession.getInstance().getClinicId()).enqueue(callback);
    }

    public void loadClinicStaff() {
        ResponseCallback<ClinicStaffResponse> callback = new ResponseCallback<ClinicStaffResponse>() {
            @Override
            protected void onSuccess(ClinicStaffResponse model) {
                if (isViewAttached()) {
                    // The staff list is passed along with the server's success message.
                    getView().showStaffGroups(model.getResult(),model.getSuccessMsg());
                }
            }

            @Override
            protected void onError(String code, String errorMsg, boolean allowShowMsg) {

            }
        };
        ClinicApiRequests.queryClinicStaffs(UserSession.getInstance().getClinicId()).enqueue(callback);
    }
}
