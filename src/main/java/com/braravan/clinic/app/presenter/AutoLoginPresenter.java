/*
 * Re-logs in a saved session at startup and runs two side requests, an unread-count query and an
 * update check. Every outcome goes to one AppUpdateStatusView. autoLogin picks a device short name
 * from the stored user kind and sends the auto-login request. On success it refreshes the stored
 * roles from the reply and branches into one of three enter…Session methods, each of which loads
 * profile data through AppDataSync and reports the result to the view. All shared state lives in
 * the UserSession singleton; the presenter itself keeps only the view reference.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.UserLoginBaseInfoBean;
import com.braravan.clinic.app.model.response.AppCheckUpdateResponse;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.LoginResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.view2.AppUpdateStatusView;

/**
 * 自动登录
 */
public class AutoLoginPresenter {

    /**
     * Held by a plain reference with no attach check, so every callback calls it whenever the
     * reply arrives.
     */
    private AppUpdateStatusView autoLoginView;

    public AutoLoginPresenter(AppUpdateStatusView mView) {
        autoLoginView = mView;
    }

    /**
     * 自动登录
     */
    public void autoLogin() {
        // Progress shown here is hidden only in onError; on success it stays up and is shown again
        // by whichever enter…Session method runs.
        autoLoginView.showProgress(R.string.common_is_doing_request, false, false);
        ResponseCallback<LoginResponse> mCallback = new ResponseCallback<LoginResponse>() {

            @Override
            protected void onSuccess(LoginResponse response) {
                UserLoginBaseInfoBean result = response.getResult();
                if (result != null) {
                    int event = result.continueEvent;
                    int energy = result.integral;
                    int day = result.continueDays;
                    // -1 marks a missing value, and all three must be present: event 2, integral
                    // 10, days -1 shows nothing.
                    if (-1 != event && -1 != energy && -1 != day) {
                        autoLoginView.showUpdateVersion(event, energy, day);
                    }
                }
                // A null result leaves the stored roles untouched, so the branch below then runs
                // on roles kept from the earlier session.
                String userRolesStr = result != null ? result.userRoles : null;
                // When a result is present, the server's roles replace the stored ones before the
                // checks below read them.
                // Inner staff is tested first, then chain users; everyone else takes the
                // role-based path.
                if (result != null) {
                    UserSession.getInstance().setUserRoles(userRolesStr);
                }
                if (UserSession.getInstance().isInnerStaff()) {
                    enterClinicSession();
                } else if (UserSession.getInstance().isChainUser()) {
                    enterCasSession();
                } else {
                    enterRoleSession();
                }
                // Runs as soon as the enter…Session call returns, so it does not wait for the
                // profile load's own callback.
                autoLoginView.showUpdateToggleError(true, response.getSuccessMsg());
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean canRetry) {
                autoLoginView.hideProgress();
                // The server's errorMessage is dropped; the view always gets the fixed localized
                // auto-login failure text.
                autoLoginView.showUpdateToggleError(false, WanjiaApplication.getAppContext()
                        .getResources()
                        .getString(R.string.auto_login_failed));
            }

            @Override
            public boolean shouldShowLoading() {
                // Every callback in this class returns false here; loading is shown and hidden
                // through the view instead.
                return false;
            }
        };
        // The doctor check runs first, so a user who is both gets "clinic-app"; a user who is
        // neither sends an empty short name.
        String deviceShortName = "";
        if (UserSession.getInstance().isDoctorUser()) {
            deviceShortName = "clinic-app";
        } else if (UserSession.getInstance().isClinicUser()) {
            deviceShortName = "clinic-admin";
        }
        ClinicApiRequests.autoLogin(deviceShortName).enqueue(mCallback);
    }

    /**
     * 更新消息
     */
    public void fetchUserCount() {
        // Only a non-null count reaches the view; errors are ignored, so the view keeps its last
        // count.
        ResponseCallback<BaseResponse<Integer>> mCallback = new ResponseCallback<BaseResponse<Integer>>() {

            @Override
            protected void onSuccess(BaseResponse<Integer> response) {
                if (response.getResult() != null) {
                    autoLoginView.showUpdateCode(response.getResult());
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean canRetry) {

            }

            @Override
            public boolean shouldShowLoading() {
                return false;
            }
        };
        // getLoginInfo() must already be set, or this line throws before any request is sent.
        String userId = UserSession.getInstance().getLoginInfo().userId;
        int userType = UserSession.getInstance().getUserType();
        // For user type 3 with clinic info, the clinic id replaces the user id; the type goes over
        // the wire as text, for example 3 becomes "3".
        if (userType == 3 && UserSession.getInstance().getClinicInfo() != null) {
            userId = UserSession.getInstance().getClinicInfo().getId();
        }
        ClinicApiRequests.queryMessageTotalCount(String.valueOf(userType), userId)
                .enqueue(mCallback);
    }

    /**
     * 检查升级
     */
    public void checkAppUpdate() {
        // A missing result or an error leaves the view untouched.
        ResponseCallback<AppCheckUpdateResponse> mCallback = new ResponseCallback<AppCheckUpdateResponse>() {

            @Override
            protected void onSuccess(AppCheckUpdateResponse response) {
                if (response.getResult() != null) {
                    autoLoginView.showUpdateStatus(response.getResult());
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean canRetry) {

            }

            @Override
            public boolean shouldShowLoading() {
                return false;
            }
        };
        ClinicApiRequests.checkAppUpdate().enqueue(mCallback);
    }

    /**
     * Used for inner staff and loads by casUuid plus the current clinic id. Unlike the other two
     * enter methods it reports through onUpdateToggle. onError and onFailure both report false,
     * and errorMsg is discarded.
     */
    public void enterClinicSession() {
        autoLoginView.showProgress(false, false);
        AppDataSync.loadInnerStaffInfo(UserSession.getInstance().getLoginInfo().casUuid,
                UserSession.getInstance().getClinicId(), new AppDataSync.ResultCallback() {
                    @Override
                    public void onSuccess() {
                        autoLoginView.onUpdateToggle(true);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        autoLoginView.onUpdateToggle(false);
                    }

                    @Override
                    public void onFailure() {
                        autoLoginView.onUpdateToggle(false);
                    }
                });
    }

    /**
     * Role-based path: loads user info by casUuid and the stored user type, reporting through
     * onUpdateForced.
     */
    public void enterRoleSession() {
        autoLoginView.showProgress(false, false);
        AppDataSync.loadUserInfo(UserSession.getInstance().getLoginInfo().casUuid,
                UserSession.getInstance().getUserType(), new AppDataSync.ResultCallback() {
            @Override
            public void onSuccess() {
                autoLoginView.onUpdateForced(true);
            }

            @Override
            public void onError(String errorMsg) {
                autoLoginView.onUpdateForced(false);
            }

            @Override
            public void onFailure() {
                autoLoginView.onUpdateForced(false);
            }
        });
    }

    /**
     * Chain-user path: loads chain clinic info by casUuid alone and reports the same way as
     * enterRoleSession.
     */
    public void enterCasSession() {
        autoLoginView.showProgress(false, false);
        AppDataSync.loadChainClinicInfo(UserSession.getInstance().getLoginInfo().casUuid, new AppDataSync.ResultCallback() {
            @Override
            public void onSuccess() {
                autoLoginView.onUpdateForced(true);
            }

            @Override
            public void onError(String errorMsg) {
                autoLoginView.onUpdateForced(false);
            }

            @Override
            public void onFailure() {
                autoLoginView.onUpdateForced(false);
            }
        });
    }
}
