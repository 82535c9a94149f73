/*
 * Reads and changes the anti-cheat attendance setting of the clinic whose id is in UserSession.
 * The view is held weakly through WeakViewPresenter, and every call to it is guarded by
 * isViewAttached, so a reply that arrives after detachView is dropped. Both methods call
 * showProgress before they enqueue their request.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.AttendanceCheatPreventBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view2.AttendanceCheatPreventView;

public class AttendanceCheatPresenter extends WeakViewPresenter<AttendanceCheatPreventView> {
    public AttendanceCheatPresenter(AttendanceCheatPreventView view) {
        attachView(view);
    }

    public void loadCheatPrevent() {
        if (isViewAttached()){
            getView().showProgress();
        }
        ResponseCallback<BaseResponse<AttendanceCheatPreventBean>> callback = new ResponseCallback<BaseResponse<AttendanceCheatPreventBean>>() {
            @Override
            protected void onSuccess(BaseResponse<AttendanceCheatPreventBean> model) {
                // A null result is ignored without telling the view.
                if (isViewAttached() && model.getResult() != null) {
                    getView().showCheatPrevent(model.getResult());
                }
            }

            @Override
            protected void onError(String code, String errorMsg, boolean allowShowMsg) {
                if (isViewAttached()){
                    getView().showToast(errorMsg);
                }
            }
        };
        ClinicApiRequests.queryCheatPreventSetting(UserSession.getInstance().getClinicId()).enqueue(callback);
    }

    public void removeAttendance(int type) {
        if (isViewAttached()){
            getView().showProgress();
        }
        ResponseCallback<BaseResponse> callback = new ResponseCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse model) {
                if (isViewAttached()){
                    // The response body is not read; any success simply ends the screen's save
                    // through finishSave.
                    getView().finishSave();
                }
            }

            @Override
            protected void onError(String code, String errorMsg, boolean allowShowMsg) {
                if (isViewAttached()){
                    getView().showToast(errorMsg);
                }
            }
        };
        // The type goes to the server as decimal text, so 2 is sent as "2".
        ClinicApiRequests.postCheatPreventType(UserSession.getInstance().getClinicId(), String.valueOf(type)).enqueue(callback);
    }
}
