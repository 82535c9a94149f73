/*
 * Connects two kinds of screen to the server calls that deal with applications. One kind is built
 * with a WorkPlatformView and covers the application center list and adding panels. The other is
 * built with a MedicalRecordCountCallback and covers the user's own applications, their order,
 * counters, module permissions and clinic location. Each public method builds a ResponseCallback
 * that forwards the outcome to whichever view field its constructor set, then hands it to
 * ApplicationM or enqueues a ClinicApiRequests call directly. Two model flags, set when the
 * application list and the module permissions load, gate loadModule, so both of those loads must
 * succeed before record counts are fetched.
 */
package com.braravan.clinic.app.presenter;

import android.text.TextUtils;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ClinicLocationBean;
import com.braravan.clinic.app.bean.UserModelPermissionBean;
import com.braravan.clinic.app.bean.WorkPlatformBean;
import com.braravan.clinic.app.model.ApplicationM;
import com.braravan.clinic.app.model.response.ApplicationListResponse;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.MedicalRecordCountResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.ChatUtils;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view2.MedicalRecordCountCallback;
import com.braravan.clinic.app.view2.WorkPlatformView;

import java.util.List;

public class ApplicationPresenter extends BasePresenter {

    /**
     * Created per presenter, so its isGetApplicationSuccess and isGetUserModelPermissionSuccess
     * flags belong to this instance alone; loadMyApplications and loadUserModelPermission set
     * them, and loadModule reads them.
     */
    private ApplicationM applicationModel;
    /**
     * Set only by the first constructor; addApplication and loadApplicationCenter report here and
     * so need that constructor.
     */
    private WorkPlatformView view;
    /**
     * Set only by the second constructor. Every other reporting method uses this field:
     * removeApplication, loadMedicalRecordCount, changeApplicationPosition, loadMyApplications,
     * loadModule, loadClinicLocation, loadUserModelPermission and checkAccountEnabled.
     */
    private MedicalRecordCountCallback listView;

    /**
     * Leaves listView null and calls initModel without bindModel, so only the methods that report
     * to view may be used on this instance.
     */
    public ApplicationPresenter(WorkPlatformView view) {
        this.view = view;
        applicationModel = new ApplicationM();
        applicationModel.initModel();
    }

    /**
     * Binds the model through BasePresenter before initModel runs, and leaves view null, so
     * addApplication and loadApplicationCenter must not be called on this instance.
     */
    public ApplicationPresenter(MedicalRecordCountCallback listView) {
        this.listView = listView;
        applicationModel = new ApplicationM();
        bindModel(applicationModel);
        applicationModel.initModel();
    }

    /**
     * Re-runs initModel on the same model instance rather than creating a new one.
     */
    public void reload() {
        this.applicationModel.initModel();
    }

    /**
     * Shows progress, then asks the model to add the panel by its panel id. On success the view
     * gets back the caller's removePosition and bean so it can update that item; on failure it
     * gets false, -1 and null.
     */
    public void addApplication(final int removePosition, final WorkPlatformBean bean) {
        view.showProgress();
        ResponseCallback<BaseResponse<Object>> callback = new ResponseCallback<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(BaseResponse<Object> response) {
                view.showPlatformItem(true, removePosition, bean);
            }

            @Override
            protected void onError(String errorCode, String message, boolean showTips) {
                view.showPlatformItem(false, -1, null);
            }
        };
        applicationModel.addApplication(bean.getPanelId(), callback);
    }

    /**
     * Deletes the application by id without showing progress. On success the index is passed back
     * to showRecordTotal; on failure -1 is passed instead.
     */
    public void removeApplication(final int index, String id) {
        ResponseCallback<BaseResponse<Object>> callback = new ResponseCallback<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(BaseResponse<Object> response) {
                listView.showRecordTotal(true, index);
            }

            @Override
            protected void onError(String errorCode, String message, boolean showTips) {
                listView.showRecordTotal(false, -1);
            }
        };
        applicationModel.deleteApplication(id, callback);
    }

    /**
     * Returns at once for a null or empty date. The request goes straight to ClinicApiRequests
     * with the clinic id and login casUuid from UserSession and hides the loading indicator.
     * Errors are ignored, so the view hears only about successful counts, at the given list
     * position.
     */
    public void loadMedicalRecordCount(String date, final int position) {
        if (TextUtils.isEmpty(date))
            return;
        ResponseCallback<MedicalRecordCountResponse> callback = new ResponseCallback<MedicalRecordCountResponse>() {
            @Override
            protected void onError(String errorCode, String message, boolean showTips) {
            }

            @Override
            protected void onSuccess(MedicalRecordCountResponse response) {
                listView.showRecordCount(response.getResult(), position);
            }

            @Override
            public boolean shouldShowLoading() {
                return false;
            }
        };
        ClinicApiRequests.queryMedicalRecordCount(date, UserSession.getInstance().getClinicId(), UserSession.getInstance().getLoginInfo().casUuid).enqueue(callback);
    }

    /**
     * Sends the order of the whole list, not just the moved item. Each entry becomes
     * panelConfigId, a comma and its index, and entries are joined by semicolons with none after
     * the last. For three items with config ids a, b and c the string is a,0;b,1;c,2, and an empty
     * list sends an empty string. prePos and newPos are only passed back to showRecordPair.
     */
    public void changeApplicationPosition(List<WorkPlatformBean> platformList, final int prePos, final int newPos) {
        String param = "";
        int size = platformList.size();
        for (int i = 0; i < size; i++) {
            param = param + platformList.get(i).getPanelConfigId() + "," + i + (i < (size - 1) ? ";" : "");
        }
        ResponseCallback<BaseResponse<Object>> callback = new ResponseCallback<BaseResponse<Object>>() {
            @Override
            protected void onError(String errorCode, String message, boolean showTips) {
                listView.showRecordPair(false, prePos, newPos);
            }

            @Override
            protected void onSuccess(BaseResponse<Object> response) {
                listView.showRecordPair(true, prePos, newPos);
            }
        };
        applicationModel.changeApplicationPosition(param, callback);
    }

    /**
     * On success this marks the application list as loaded on the model, which loadModule requires
     * before it fetches record counts. An error reports false with a null response and leaves the
     * flag as it was.
     */
    public void loadMyApplications() {
        if ("product".equals("dev")) {
            applicationModel.isGetApplicationSuccess = true;
            listView.showApplications(true, new ApplicationListResponse());
            return;
        }
        ResponseCallback<ApplicationListResponse> callback = new ResponseCallback<ApplicationListResponse>() {
            @Override
            protected void onError(String errorCode, String message, boolean showTips) {
                listView.showApplications(false, null);
            }

            @Override
            protected void onSuccess(ApplicationListResponse response) {
                applicationModel.isGetApplicationSuccess = true;
                listView.showApplications(true, response);
            }
        };
        applicationModel.getMyApplicationList(callback);
    }

    /**
     * Dispatches on the module code, ignoring case. For "ydjz" the record count for the current
     * date from DateUtils is fetched only when a clinic id is set, the role passes
     * hasReceptionPermission, and both model flags are true; otherwise nothing happens. For "zxfw"
     * the unread chat count is pushed to the view at once. Any other code is ignored.
     */
    public void loadModule(String code, int position) {
        if (code.equalsIgnoreCase("ydjz")) {
            if (!TextUtils.isEmpty(UserSession.getInstance().getClinicId()) && hasReceptionPermission() && applicationModel.isGetApplicationSuccess && applicationModel.isGetUserModelPermissionSuccess)
                loadMedicalRecordCount(DateUtils.getCurrentDate(), position);
        } else if (code.equalsIgnoreCase("zxfw")) {
            listView.showCounts(ChatUtils.getUnreadCount(), position);
        }
    }

    /**
     * Shows progress and loads the application center. A success whose result is null is reported
     * the same way as an error, as false with a null list; otherwise the result's appPanels go to
     * the view.
     */
    public void loadApplicationCenter() {
        view.showProgress();
        ResponseCallback<ApplicationListResponse> callback = new ResponseCallback<ApplicationListResponse>() {
            @Override
            protected void onError(String errorCode, String message, boolean showTips) {
                view.showPlatformList(false, null);
            }

            @Override
            protected void onSuccess(ApplicationListResponse response) {
                if (response.getResult() == null) {
                    view.showPlatformList(false, null);
                    return;
                }
                view.showPlatformList(true, response.getResult().appPanels);
            }
        };
        applicationModel.getApplicationCenterList(callback);
    }

    /**
     * Uses the same request as loadApplicationCenter but updates nothing on screen. A non-null
     * result is stored as the session's work platforms, then AppDataSync.checkEmployeeStatus runs
     * with the login casUuid and clinic id. A null result or an error leaves the session
     * unchanged.
     */
    public void syncApplicationCenter() {
        ResponseCallback<ApplicationListResponse> callback = new ResponseCallback<ApplicationListResponse>() {
            @Override
            protected void onSuccess(ApplicationListResponse response) {
                if (response.getResult() != null) {
                    UserSession.getInstance().setWorkPlatforms(response.getResult().appPanels);
                    AppDataSync.checkEmployeeStatus(UserSession.getInstance().getLoginInfo().casUuid, UserSession.getInstance().getClinicId());
                }
            }

            @Override
            protected void onError(String errorCode, String message, boolean showTips) {

            }
        };
        applicationModel.getApplicationCenterList(callback);
    }

    /**
     * Queries the location of the session's clinic with a fixed second argument of "1". On success
     * the result, which may be null, is passed with an empty error code; on error the server's
     * errorCode goes to the view instead.
     */
    public void loadClinicLocation() {
        ResponseCallback<BaseResponse<ClinicLocationBean>> callback = new ResponseCallback<BaseResponse<ClinicLocationBean>>() {
            @Override
            protected void onError(String errorCode, String message, boolean showTips) {
                listView.showClinicLocation(false, null, errorCode);
            }

            @Override
            protected void onSuccess(BaseResponse<ClinicLocationBean> response) {
                listView.showClinicLocation(true, response.getResult() != null ? response.getResult() : null, "");
            }
        };

        ClinicApiRequests.queryClinicLocation(
                UserSession.getInstance().getClinicId(), "1").enqueue(callback);
    }

    /**
     * Sends the request and ignores both outcomes.
     */
    public void updateTimeStamp() {
        ResponseCallback<BaseResponse<String>> callback = new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onError(String errorCode, String message, boolean showTips) {

            }

            @Override
            protected void onSuccess(BaseResponse<String> response) {

            }
        };
        applicationModel.updateAppCenterTimeStamp(callback);
    }

    /**
     * Fetches the user's module permissions without a loading indicator. Only a non-null result
     * stores them in UserSession, sets the model flag that loadModule checks, and hides loading. A
     * null result or an error leaves all three untouched.
     */
    public void loadUserModelPermission() {
        ResponseCallback<BaseResponse<List<UserModelPermissionBean>>> callback = new ResponseCallback<BaseResponse<List<UserModelPermissionBean>>>() {
            @Override
            protected void onError(String errorCode, String message, boolean showTips) {
            }

            @Override
            protected void onSuccess(BaseResponse<List<UserModelPermissionBean>> response) {
                if (response.getResult() != null) {
                    UserSession.getInstance().setModelPermissions(response.getResult());
                    applicationModel.isGetUserModelPermissionSuccess = true;
                    listView.hideLoading();
                }
            }

            @Override
            public boolean shouldShowLoading() {
                return false;
            }
        };
        applicationModel.getUserModelPermission(callback);
    }

    /**
     * Returns true for users who are neither a doctor nor inner staff. A doctor is enabled only
     * when employeeDelFlag is 0, and inner staff only when delFlag is 0; if both roles apply, the
     * doctor check decides. A disabled account also switches the list view to its empty state.
     */
    public boolean checkAccountEnabled() {
        boolean enabled = true;
        if (UserSession.getInstance().isDoctorUser()) {
            enabled = UserSession.getInstance().getDoctorInfo().employeeDelFlag == 0;
        } else if (UserSession.getInstance().isInnerStaff()) {
            enabled = UserSession.getInstance().getInnerStaffInfo().delFlag == 0;
        }

        if (!enabled) {
            listView.showEmpty();
        }
        return enabled;
    }

    /**
     * 判断该角色是否可以使用此模块
     */
    public boolean hasReceptionPermission() {
        // The chain stops at the first check that passes, so any one of the five permissions is
        // enough for true. The fourth argument is false for the RECEPTION and TCMLITE checks and
        // true for the three HZZX checks.
        boolean hasPermission = false;
        //先判断是否有接待模块的权限
        if (StringUtils2.hasPermission("RECEPTION", "RECEPTION01", "VIEW", false)) {
            hasPermission = true;
        }
        //再判断是否有其他门诊模块的权限
        else if (StringUtils2.hasPermission("HZZX", "OPC_DWS04", "VIEW", true)) {
            hasPermission = true;
        } else if (StringUtils2.hasPermission("HZZX", "TCM_DWS04", "VIEW", true)) {
            hasPermission = true;
        } else if (StringUtils2.hasPermission("HZZX", "DTS_DWS05", "VIEW", true)) {
            hasPermission = true;
        }
        //如果没有接待模块权限且也没有其他门诊模块的权限,则判断是否有TCMLITE模块的权限
        else if (StringUtils2.hasPermission("TCMLITE", "TCMLITE01", "VIEW", false)) {
            hasPermission = true;
        }
        return hasPermission;
    }

}
