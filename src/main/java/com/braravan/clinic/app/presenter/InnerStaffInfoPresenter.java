/*
 * Loads a staff member's details by phone for the current clinic, shows them and stores a non-null
 * result in UserSession. Either constructor binds the same BaseInfoM model, but only the
 * InnerStaffView constructor sets staffView, which loadStaffInfo reports to, so that constructor
 * is required before calling it.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.BaseInfoM;
import com.braravan.clinic.app.model.response.InnerStaffInfoResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view2.InnerStaffView;
import com.braravan.clinic.app.view2.LoadingView;

public class InnerStaffInfoPresenter extends BasePresenter{
    private BaseInfoM baseInfoModel = new BaseInfoM();
    private InnerStaffView staffView;
    final String tag = getClass().getSimpleName();
    /**
     * Set only by the LoadingView constructor; loadStaffInfo does not use it.
     */
    private LoadingView view;

    public InnerStaffInfoPresenter(InnerStaffView callback) {
        this.staffView = callback;
        bindModel(baseInfoModel);
    }

    public InnerStaffInfoPresenter(LoadingView callback) {
        this.view = callback;
        bindModel(baseInfoModel);
    }

    /**
     * 加载医护人员信息
     * @param phone
     */
    public void loadStaffInfo(String phone) {
        ResponseCallback<InnerStaffInfoResponse> responseCallback = new ResponseCallback<InnerStaffInfoResponse>() {
            @Override
            protected void onSuccess(InnerStaffInfoResponse model) {
                // The view gets the result even when it is null.
                staffView.showStaffInfo(model.getResult());
                if(model.getResult() != null){
                    // Only a non-null result replaces the session's staff info, so a null reply
                    // keeps the previous one.
                    UserSession.getInstance().setInnerStaffInfo(model.getResult());
                }
            }

            @Override
            protected void onError(String code, String errorMsg, boolean allowShowMsg) {
                staffView.showToast(errorMsg);
            }
        };
        // The phone is sent together with the clinic id from the session.
        ClinicApiRequests.queryInnerStaffInfo(phone, UserSession.getInstance().getClinicId()).enqueue(responseCallback);
    }
}
