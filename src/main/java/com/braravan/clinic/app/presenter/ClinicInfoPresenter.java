/*
 * Saves clinic and doctor profile edits through UserInfoUpdateM and reports each outcome to
 * ClinicBaseInfoCallback as a success flag plus a bean. Saving a logo takes two requests: the file
 * upload runs first, and on success the returned picture name is written into the bean before
 * updateClinicInfo sends it, so the view hears only once the second request ends. Saving the
 * opening time reloads the user info through AppDataSync and reports the clinic info from
 * UserSession rather than a caller's bean. Doctor status changes are reported through
 * showClinicStatus.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ClinicBaseInfoBean;
import com.braravan.clinic.app.model.UserInfoUpdateM;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.RegisterResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.view2.ClinicBaseInfoCallback;

import java.io.File;

public class ClinicInfoPresenter extends BasePresenter {

    /**
     * Status value of a doctor update that changes the name only (the gender is left as it is).
     */
    public static final int MODIFY_CLINIC_STATUS_BY_NAME = -1;

    /**
     * Held directly and called without a null check from every callback.
     */
    private ClinicBaseInfoCallback view;
    private UserInfoUpdateM model;

    public ClinicInfoPresenter(ClinicBaseInfoCallback view) {
        this.view = view;
        this.model = new UserInfoUpdateM();
        bindModel(model);
    }

    public void updateClinicInfo(final String clinicId, final ClinicBaseInfoBean item) {
        ResponseCallback<BaseResponse<Object>> callback = new ResponseCallback<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(BaseResponse<Object> model) {
                // The view gets back the same bean the caller passed in, not data from the
                // response.
                view.showClinicBaseInfo(true, item);
            }

            @Override
            protected void onError(String code, String errorMsg, boolean allowShowMsg) {
                view.showClinicBaseInfo(false, item);
            }
        };
        model.updateClinicInfo(clinicId, item, callback);
    }

    public void registerClinicWithLogo(final String clinicId, File file, final ClinicBaseInfoBean item) {
        ResponseCallback<RegisterResponse> callback = new ResponseCallback<RegisterResponse>() {
            @Override
            protected void onSuccess(RegisterResponse model) {

                RegisterResponse.Result result = model.getResult();
                // With a null upload result neither the update runs nor the view is called.
                if (result != null) {
                    item.setClinicLogoPath(result.getPicName());
                    updateClinicInfo(clinicId, item);
                }
            }

            @Override
            protected void onError(String code, String errorMsg, boolean allowShowMsg) {
                view.showClinicBaseInfo(false, item);
            }
        };
        // The upload's result supplies the picture name that onSuccess writes into the bean before
        // the update is sent.
        model.submitSingleFileRegister(file, 3, callback);
    }

    /**
     * The three introduction editors: the text is in the bean's clinicIntroduce, and the bean comes
     * back to the view whether the save succeeded or failed.
     */
    public void updateClinicIntroduce(ClinicBaseInfoBean item) {
        // The clinic introduction is keyed by the login's casUuid, while the doctor introduction
        // and good-at fields below are keyed by the doctor id from the session.
        model.updateClinicIntroduce(UserSession.getInstance().getLoginInfo().casUuid, item.getClinicIntroduce(),
                newBaseInfoCallback(item));
    }

    public void updateDoctorIntroduce(ClinicBaseInfoBean item) {
        model.updateDoctorIntroduce(UserSession.getInstance().getDoctorInfo().getId(), item.getClinicIntroduce(),
                newBaseInfoCallback(item));
    }

    public void updateGoodAt(ClinicBaseInfoBean item) {
        // The good-at text is also read from the bean's clinicIntroduce field.
        model.updateGoodAt(UserSession.getInstance().getDoctorInfo().getId(), item.getClinicIntroduce(),
                newBaseInfoCallback(item));
    }

    /**
     * Saves the opening time, then reloads the clinic into the session, so the view gets the bean
     * as the server now holds it.
     */
    public void updateClinicTime(String openingTime, int begin, int end, String otherTime, int timeType) {
        // Read once before the save, so the reload after success uses the same account as the
        // save.
        final String casUuid = UserSession.getInstance().getLoginInfo().casUuid;
        ResponseCallback<BaseResponse<Object>> callback = new ResponseCallback<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(BaseResponse<Object> model) {
                // The view hears only after this reload has also finished, whether it succeeds or
                // fails.
                AppDataSync.loadUserInfo(casUuid, 3, new AppDataSync.ResultCallback() {
                    @Override
                    public void onSuccess() {
                        view.showClinicBaseInfo(true, UserSession.getInstance().getClinicInfo());
                    }

                    @Override
                    public void onError(String errorMsg) {
                        view.showClinicBaseInfo(false, UserSession.getInstance().getClinicInfo());
                    }

                    @Override
                    public void onFailure() {
                        view.showClinicBaseInfo(false, UserSession.getInstance().getClinicInfo());
                    }
                });
            }

            @Override
            protected void onError(String code, String errorMsg, boolean allowShowMsg) {
                // A failed save reports whatever clinic info the session held before this call.
                view.showClinicBaseInfo(false, UserSession.getInstance().getClinicInfo());
            }
        };
        model.updateClinicTime(casUuid, openingTime, begin, end, otherTime, timeType, callback);
    }

    /**
     * Shared by the three introduction editors; each outcome returns the caller's own bean with
     * the success flag.
     */
    private ResponseCallback<BaseResponse<Object>> newBaseInfoCallback(final ClinicBaseInfoBean item) {
        return new ResponseCallback<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(BaseResponse<Object> model) {
                view.showClinicBaseInfo(true, item);
            }

            @Override
            protected void onError(String code, String errorMsg, boolean allowShowMsg) {
                view.showClinicBaseInfo(false, item);
            }
        };
    }

    public void updateDoctorInfo(final String clinicId, final String doctorId, final int status) {
        ResponseCallback<BaseResponse<Object>> callback = new ResponseCallback<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(BaseResponse<Object> model) {
                view.showClinicStatus(true, doctorId, status);
            }

            @Override
            protected void onError(String code, String errorMsg, boolean allowShowMsg) {
                // With allowShowMsg true the view gets the doctor id and the requested status;
                // otherwise it gets null and -1, e.g. a failed change to status 2 for doctor "d1"
                // arrives as (false, null, -1).
                if (allowShowMsg) {
                    view.showClinicStatus(false, doctorId, status);
                } else {
                    view.showClinicStatus(false, null, -1);
                }
            }
        };
        model.updateDoctorInfo(clinicId, doctorId, status, callback);
    }
}
