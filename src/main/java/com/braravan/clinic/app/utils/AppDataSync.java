/*
 * Static helpers that pull the signed-in account's data from the clinic API, write it into the
 * UserSession singleton, and report the outcome through small callback interfaces. They also log
 * into the chat server with an account name and MD5 password built from the session's ids, send
 * analytics to Umeng and to a report URL on background threads, and store per-account channel
 * lists and flags in PrefsHelper. State is shared in two places. The static sync flags are set by
 * loadBaseSettings, and the NEED_GET_EMPLOYEE preference is raised by loadPracticePlaces and
 * cleared by checkEmployeeStatus. checkEmployeeStatus fetches the employee id into the session
 * through syncEmployeeInfo before the chat login reads it.
 */
package com.braravan.clinic.app.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.BaseSettingBean;
import com.braravan.clinic.app.bean.ChainClinicInfoBean;
import com.braravan.clinic.app.bean.ChannelItem;
import com.braravan.clinic.app.bean.InnerStaffInfoBean;
import com.braravan.clinic.app.bean.MyPracticePlaceBean;
import com.braravan.clinic.app.bean.WorkPlatformBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.ChainClinicInfoResponse;
import com.braravan.clinic.app.model.response.ClinicBaseInfoResponse;
import com.braravan.clinic.app.model.response.DoctorBaseInfoResponse;
import com.braravan.clinic.app.model.response.InnerStaffInfoResponse;
import com.braravan.clinic.app.model.response.MyPracticePlaceAllResponse;
import com.braravan.clinic.app.session.AppConstants;
import com.braravan.clinic.app.session.UserSession;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class AppDataSync {

    /**
     * Starts true and is overwritten only when loadBaseSettings succeeds for code "1014" with a
     * non-empty list.
     */
    public static boolean dataSync = true;
    /**
     * Starts true and is overwritten only by a successful loadBaseSettings for code "1010".
     */
    public static boolean autoSync = true;

    /**
     * Defaults to false until loadBaseSettings for code "3013" returns a first value of "1".
     */
    public static boolean chainMode;

    /**
     * Passes a null callback, so chat login errors go nowhere and only ChatHelper's own handling
     * applies.
     */
    public static void loginChat() {
        AppDataSync.loginChatWithCallback(null);
    }


    /**
     * An empty clinicId returns at once: no request is sent and the callback is never called.
     */
    public static void loadPracticePlaces(String clinicId, final ToggleCallback callback) {
        if (TextUtils.isEmpty(clinicId)) {
            return;
        }

        ResponseCallback<MyPracticePlaceAllResponse> requestCallback = new ResponseCallback<MyPracticePlaceAllResponse>() {
            @Override
            protected void onSuccess(MyPracticePlaceAllResponse response) {
                // A success with a null result does nothing, not even a callback.
                if (response.getResult() != null) {
                    List<MyPracticePlaceBean> myPracticePlaces = response.getResult().getList();

                    String oldClinicId = UserSession.getInstance().getClinicId();
                    // The current clinic fields are wiped and saved before the list is scanned, so
                    // a clinic that no longer qualifies does not stay selected.
                    if (!TextUtils.isEmpty(UserSession.getInstance().getClinicId())) {
                        UserSession.getInstance().getDoctorInfo().clinicId = "";
                        UserSession.getInstance().getDoctorInfo().clinicName = "";
                        UserSession.getInstance().getDoctorInfo().clinicMobile = "";
                        UserSession.getInstance().getDoctorInfo().clinicPhone = "";
                        UserSession.getInstance().setDoctorInfo(UserSession.getInstance().getDoctorInfo());
                    }
                    String newClinicId = "";

                    boolean clinicIdChanged = false;
                    if (myPracticePlaces != null && myPracticePlaces.size() > 0) {
                        for (int i = 0; i < myPracticePlaces.size(); i++) {
                            MyPracticePlaceBean place = myPracticePlaces.get(i);
                            // Only places with relation status "02" or "12" count. hasClinicView
                            // is only ever set to true here and is never reset.
                            if (place != null && ("02".equals(place.getRelationStatus()) || "12".equals(place.getRelationStatus()))) {
                                if ("4".equals(place.getIsView()) || "1".equals(place.getIsView())) {
                                    UserSession.getInstance().getDoctorInfo().hasClinicView = true;
                                }

                                // A qualifying place with priorityShow "0" becomes the current
                                // clinic; if several match, the last one in the list wins.
                                if ("0".equals(place.priorityShow) && !TextUtils.isEmpty(place.getId())) {
                                    newClinicId = place.getId();
                                    UserSession.getInstance().getDoctorInfo().clinicId = place.getId();
                                    UserSession.getInstance().getDoctorInfo().clinicName = place.getClinicName();
                                    UserSession.getInstance().getDoctorInfo().clinicMobile = place.getMobile();
                                    UserSession.getInstance().getDoctorInfo().clinicPhone = place.getPhone();
                                }
                            }
                        }
                        UserSession.getInstance().setDoctorInfo(UserSession.getInstance().getDoctorInfo());
                        // Example: the old id is "A" and the priority place is "B", so the result
                        // is true. If no place qualifies as priority, newClinicId stays "" and the
                        // result is true whenever the old id was set.
                        clinicIdChanged = !newClinicId.equals(oldClinicId);
                    } else if (!TextUtils.isEmpty(oldClinicId)) {
                        // An empty or missing list counts as a change only if a clinic was
                        // selected before; with no prior clinic it reports false.
                        clinicIdChanged = true;
                    }

                    // Tells the next checkEmployeeStatus call to fetch employee info again, since
                    // the clinic may have changed.
                    PrefsHelper.putBoolean(PrefsHelper.NEED_GET_EMPLOYEE, true);

                    if (callback != null) {
                        callback.onResult(clinicIdChanged);
                    }
                }
            }

            @Override
            public boolean shouldShowLoading() {
                return false;
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean showMsg) {
                // A request failure reaches the caller as onSuccess without a change flag, so
                // onResult is called only after a parsed result.
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        };
        ClinicApiRequests.queryMyPracticePlaces(clinicId).enqueue(requestCallback);
    }


    public static void loadDoctorInfo(String accountId, final ResultCallback callback) {
        ResponseCallback<DoctorBaseInfoResponse> requestCallback = new ResponseCallback<DoctorBaseInfoResponse>() {
            @Override
            protected void onSuccess(DoctorBaseInfoResponse response) {
                DoctorBaseInfoResponse.Result result = response.getResult();
                if (result != null) {

                    // The role, clinic type and image root are saved to the login info before the
                    // doctor record is checked, so they persist even when the call then reports an
                    // error.
                    UserSession.getInstance().getLoginInfo().userRoles = result.userRoles;
                    UserSession.getInstance().getLoginInfo().clinicType = result.clinicType;
                    UserSession.getInstance().getLoginInfo().imageRoot = result.imageRoot;
                    UserSession.getInstance().setLoginInfo(UserSession.getInstance().getLoginInfo());

                    if (result.doctorInfo == null) {
                        if (callback != null) {
                            callback.onError(WanjiaApplication.getAppContext().getString(R.string.user_info_abnormal));
                        }
                        return;
                    }
                    // openPJFlag comes at the top level of the response and is copied into the
                    // doctor record so that it is saved along with it.
                    result.doctorInfo.openPJFlag = result.openPJFlag;
                    UserSession.getInstance().setDoctorInfo(result.doctorInfo);

                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    if (callback != null) {
                        callback.onError(WanjiaApplication.getAppContext().getString(R.string.user_info_abnormal));
                    }
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean showMsg) {
                if (callback != null) {
                    // showMsg picks the path: true hands the server message to onError for
                    // display, and false calls onFailure with no message.
                    if (showMsg) {
                        callback.onError(errorMessage);
                    } else {
                        callback.onFailure();
                    }
                }
            }
        };
        ClinicApiRequests.queryDoctorBaseInfo(accountId).enqueue(requestCallback);
    }

    public static void loadClinicInfo(String accountId, final ResultCallback callback) {
        ResponseCallback<ClinicBaseInfoResponse> requestCallback = new ResponseCallback<ClinicBaseInfoResponse>() {
            @Override
            protected void onSuccess(ClinicBaseInfoResponse response) {
                ClinicBaseInfoResponse.Result result = response.getResult();
                if (result != null) {

                    UserSession.getInstance().getLoginInfo().userRoles = result.userRoles;
                    UserSession.getInstance().getLoginInfo().clinicType = result.clinicType;
                    UserSession.getInstance().getLoginInfo().imageRoot = result.imageRoot;
                    // Unlike the doctor path, the clinic path also saves questionFlag.
                    UserSession.getInstance().getLoginInfo().questionFlag = result.questionFlag;
                    UserSession.getInstance().setLoginInfo(UserSession.getInstance().getLoginInfo());

                    String clinicTypeCode = StringUtils2.toSafeString(result.clinicType);
                    if (result.clinicInfo != null) {
                        result.clinicInfo.openPJFlag = result.openPJFlag;
                    }

                    // A clinic account is rejected when either object is missing or its type code
                    // is empty or "0". The call then ends in onError with the localized "abnormal
                    // user info" text and the session's clinic data is left unchanged.
                    if (result.clinicInfo == null || result.clinicUser == null || clinicTypeCode.isEmpty() || clinicTypeCode.equals("0")) {
                        if (callback != null) {
                            callback.onError(WanjiaApplication.getAppContext().getString(R.string.user_info_abnormal));
                        }
                        return;
                    }

                    // The clinic and its user are stored together in one session call.
                    UserSession.getInstance().setClinicInfoAndUser(result.clinicInfo, result.clinicUser);

                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    if (callback != null) {
                        callback.onError(WanjiaApplication.getAppContext().getString(R.string.user_info_abnormal));
                    }
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean showMsg) {
                if (callback != null) {
                    if (showMsg) {
                        callback.onError(errorMessage);
                    } else {
                        callback.onFailure();
                    }
                }
            }
        };
        ClinicApiRequests.queryClinicBaseInfo(accountId).enqueue(requestCallback);
    }

    /**
     * Type 3 loads clinic info and type 2 loads doctor info; any other type, including 4, sends no
     * request and never calls the callback.
     */
    public static void loadUserInfo(String accountId, int userType, final ResultCallback callback) {
        if (userType == 3) {
            loadClinicInfo(accountId, callback);
        } else if (userType == 2) {
            loadDoctorInfo(accountId, callback);
        }
    }

    public static void loadInnerStaffInfo(String employeeId, String deviceId, final ResultCallback callback) {
        ResponseCallback<InnerStaffInfoResponse> requestCallback = new ResponseCallback<InnerStaffInfoResponse>() {
            @Override
            protected void onSuccess(InnerStaffInfoResponse response) {
                InnerStaffInfoBean result = response.getResult();
                if (result != null) {
                    UserSession.getInstance().setInnerStaffInfo(result);

                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    // A null result goes through this callback's own onError with showMsg set, so
                    // the caller gets onError with the abnormal-info message rather than
                    // onFailure.
                    onError("-1", WanjiaApplication.getAppContext().getString(R.string.user_info_abnormal), true);
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean showMsg) {
                if (callback != null) {
                    if (showMsg) {
                        callback.onError(errorMessage);
                    } else {
                        callback.onFailure();
                    }
                }
            }
        };
        ClinicApiRequests.queryInnerStaffInfo(employeeId, deviceId).enqueue(requestCallback);
    }

    /**
     * Stores the chain clinic record in the session on success; errors follow the same
     * onError/onFailure split as the other loaders.
     */
    public static void loadChainClinicInfo(String clinicId, final ResultCallback callback) {
        ResponseCallback<ChainClinicInfoResponse> requestCallback = new ResponseCallback<ChainClinicInfoResponse>() {
            @Override
            protected void onSuccess(ChainClinicInfoResponse response) {
                ChainClinicInfoBean result = response.getResult();
                if (result != null) {
                    UserSession.getInstance().setChainClinicInfo(result);

                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    if (callback != null) {
                        callback.onError(WanjiaApplication.getAppContext().getString(R.string.user_info_abnormal));
                    }
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean showMsg) {
                if (callback != null) {
                    if (showMsg) {
                        callback.onError(errorMessage);
                    } else {
                        callback.onFailure();
                    }
                }
            }
        };
        ClinicApiRequests.queryChainClinicInfo(clinicId).enqueue(requestCallback);
    }

    /**
     * Fire-and-forget: nothing is returned or called back, and the result only changes one of the
     * static flags.
     */
    public static void loadBaseSettings(String accountId, String code) {
        ResponseCallback<BaseResponse<List<BaseSettingBean>>> requestCallback = new ResponseCallback<BaseResponse<List<BaseSettingBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<BaseSettingBean>> response) {
                if (response.getResult() != null) {
                    // An empty or null list leaves every flag unchanged. Only the first entry is
                    // read, and its value "1" means enabled while anything else means disabled.
                    if (response.getResult().size() == 0) {
                        return;
                    }
                    List<BaseSettingBean> list = response.getResult();
                    boolean enable = "1".equals(list.get(0).parameterValue);
                    // Each setting code toggles one of the static flags
                    switch (code) {
                        case "1010":
                            autoSync = enable;
                            break;
                        case "1014":
                            dataSync = enable;
                            break;
                        case "3013":
                            chainMode = enable;
                            break;
                    }
                }
            }

            // Failures are ignored, so the flag keeps its previous value (the field default on
            // first run).
            @Override
            protected void onError(String errorCode, String errorMessage, boolean showMsg) {
            }
        };

        String parameterType = "";
        switch (code) {
            case "1010":
            case "1014":
                parameterType = "";
                break;
            case "3013":
                parameterType = "";
                break;
        }

        ClinicApiRequests.queryBaseSettings(accountId, parameterType, code).enqueue(requestCallback);
    }

    /**
     * The chat account comes from the user type: 2 uses the doctor's employee id, 3 uses the
     * clinic id and 4 uses the inner-staff employee id. For example, clinic id "123" gives the
     * name "clinic_123", with the password being the MD5 of "123clinic".
     */
    public static void loginChatWithCallback(final EMCallBack callback) {
        int userType = UserSession.getInstance().getUserType();
        String chatUsername;
        String chatPassword;
        String tempId;
        switch (userType) {
            case 2:
                tempId = UserSession.getInstance().getDoctorInfo().employeeId;
                chatUsername = "employee_" + tempId;
                chatPassword = Md5Utils.md5(tempId + "employee");
                break;

            case 3:
                tempId = UserSession.getInstance().getClinicId();
                chatUsername = "clinic_" + tempId;
                chatPassword = Md5Utils.md5(tempId + "clinic");
                break;

            case 4:
                tempId = UserSession.getInstance().getInnerStaffInfo().employeeId;
                chatUsername = "employee_" + tempId;
                chatPassword = Md5Utils.md5(tempId + "employee");
                break;

            // Unknown user types report error code 1 and do not touch the chat session.
            default:
                LogUtils.print("");
                if (callback != null) {
                    callback.onError(1, "");
                }
                return;
        }
        // An empty id means employee info has not been synced yet; any chat session is logged out
        // and error code 0 is reported instead of trying a login.
        if (TextUtils.isEmpty(tempId)) {
            LogUtils.print("");
            ChatHelper.logout(null);
            if (callback != null) {
                callback.onError(0, "");
            }
            return;
        }

        ChatHelper.login(chatUsername, chatPassword, callback);
    }

    /**
     * Fetches staff info for this clinic and device and copies the employee id into the session.
     * The copy must happen first, because loginChatWithCallback reads that id for user types 2 and
     * 4.
     */
    private static void syncEmployeeInfo(String clinicId, String deviceId, final boolean loginChatServer){
        ResponseCallback<InnerStaffInfoResponse> callback = new ResponseCallback<InnerStaffInfoResponse>() {
            @Override
            protected void onSuccess(InnerStaffInfoResponse response) {
                InnerStaffInfoBean result = response.getResult();
                if (result != null) {
                    // Without an employee id nothing is stored and no chat login is tried.
                    if(TextUtils.isEmpty(result.employeeId)){
                        return;
                    }
                    // A doctor only gets the employee id and delete flag merged into the existing
                    // record, while an inner staff member has the whole record replaced.
                    if (UserSession.getInstance().isDoctorUser()) {
                        UserSession.getInstance().getDoctorInfo().employeeId = result.employeeId;
                        UserSession.getInstance().getDoctorInfo().employeeDelFlag = result.delFlag;
                        UserSession.getInstance().setDoctorInfo(UserSession.getInstance().getDoctorInfo());
                    } else if (UserSession.getInstance().isInnerStaff()) {
                        UserSession.getInstance().setInnerStaffInfo(result);
                    }

                    if (loginChatServer) {
                        AppDataSync.loginChat();
                    }
                }
            }

            // Errors are dropped silently. Because checkEmployeeStatus has already cleared
            // NEED_GET_EMPLOYEE, no retry happens until loadPracticePlaces raises the flag again.
            @Override
            protected void onError(String errorCode, String errorMessage, boolean showMsg) {
            }

            @Override
            public boolean shouldShowLoading() {
                return false;
            }
        };
        ClinicApiRequests.queryInnerStaffInfo(clinicId, deviceId).enqueue(callback);
    }


    /**
     * An empty deviceId logs out of chat and skips every other step.
     */
    public static void checkEmployeeStatus(String clinicId, String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            ChatHelper.logout(null);
            return ;
        }

        WorkPlatformBean workPlatformBean = new WorkPlatformBean();
        workPlatformBean.setPanelCode("");
        // contains relies on WorkPlatformBean.equals, so this probe bean, which has only a panel
        // code set, matches whatever equals compares in the user's platform list.
        boolean hasEmployeeService = UserSession.getInstance().getWorkPlatforms().contains(workPlatformBean);
        boolean needGetEmployee = PrefsHelper.getBoolean(PrefsHelper.NEED_GET_EMPLOYEE);

        if (hasEmployeeService) {
            if (!UserSession.getInstance().isClinicUser() && needGetEmployee) {
                // The flag is cleared before the request goes out, so repeated calls start one
                // sync per time the flag is raised, whether or not that sync succeeds.
                PrefsHelper.putBoolean(PrefsHelper.NEED_GET_EMPLOYEE, false);
                syncEmployeeInfo(clinicId, deviceId, true);

            } else {
                // Clinic users, and users with no pending sync, go straight to chat login using
                // the ids already in the session.
                loginChat();
            }
        } else {
            // Without the employee service the employee info is still refreshed, but no chat login
            // follows.
            if (!UserSession.getInstance().isClinicUser()&& needGetEmployee) {
                PrefsHelper.putBoolean(PrefsHelper.NEED_GET_EMPLOYEE, false);
                syncEmployeeInfo(clinicId, deviceId, false);
            }
        }
    }

    /**
     * Tracks an Umeng event and reports it together with the given event flag.
     */
    public static void trackEventAndReport(Context context, String event, String content) {
        // Unlike trackEvent, this calls Umeng without checking the privacy-policy preference; the
        // content string becomes the report's eventFlag.
        MobclickAgent.onEvent(context, event);
        sendEventWithFlag(event, content, AppConstants.pageState.keyword, AppConstants.pageState.sortField);
    }

    public static void trackEvent(Activity activity, String event) {
        if (PrefsHelper.getBoolean(PrefsHelper.AGREE_PRIVACY_POLICY)) {
            MobclickAgent.onEvent(activity, event);
        }
        // The report to the server is sent whether or not the privacy policy was accepted; only
        // the Umeng call is gated.
        sendEvent(event, AppConstants.pageState.keyword, AppConstants.pageState.sortField);
    }

    /**
     * Reports an event together with a duration.
     */
    public static void reportTimedEvent(String event, long time) {
        sendTimedEvent(event, AppConstants.pageState.keyword, AppConstants.pageState.sortField, time);
    }

    /**
     * Plain events go out as type 2 with an empty event flag.
     */
    private static void sendEvent(String event, String keyword, String sortField) {
        sendEventWithFlag(event, "", keyword, sortField);
    }

    /**
     * Timed reports are sent as type 1 with the duration in the times parameter; event reports
     * fill the other fields the same way.
     */
    private static void sendTimedEvent(String event, String keyword, String sortField, long time) {
        String query = "";
        String roleType = "" + UserSession.getInstance().getUserType();
        String accountId = "";
        // Without login info, userId is sent empty.
        if(UserSession.getInstance().getLoginInfo() != null){
            accountId = UserSession.getInstance().getLoginInfo().userId;
        }
        // The page-state keyword fills the deviceId parameter and the sort field fills marketId,
        // in the order of the format arguments.
        query += String.format("&v=%s&date=%s&content=%s&userId=%s&deviceId=%s&marketId=%s&model=%s&brand=%s&osV=%s&times=%s&userRole=%s&type=%s",
                StringUtils2.getVersionName(), StringUtils2.getCurrentDate(), event, accountId, keyword, sortField, StringUtils2.getDeviceModel(), StringUtils2.getDeviceBrand(), StringUtils2.getOsVersion(), time, roleType, 1);
        String url = StringUtils2.getReportUrl() + query;
        final Request request = new Request.Builder()
                .url(url)
                .build();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    Response okResponse = WanjiaApplication.getSecondHttpClient().getOkHttpClient().newCall(request).execute(); //同步调用,返回Response,会抛出IO异常
                    LogUtils.log("", "response: " + okResponse);
                    okResponse.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // execute blocks until the server answers, so the call runs on a new thread. Failures are
        // only printed, and the response is closed to free its connection.
        new Thread(runnable).start();
    }

    private static void sendEventWithFlag(String event, String eventFlag, String keyword, String sortField) {
        String query = "";
        String roleType = "" + UserSession.getInstance().getUserType();
        String accountId = "";
        if(UserSession.getInstance().getLoginInfo() != null){
            accountId = UserSession.getInstance().getLoginInfo().userId;
        }
        // The same query as sendTimedEvent, except that times is empty, type is 2 and eventFlag is
        // appended.
        query += String.format("&v=%s&date=%s&content=%s&userId=%s&deviceId=%s&marketId=%s&model=%s&brand=%s&osV=%s&times=&userRole=%s&type=%s&eventFlag=%s",
                StringUtils2.getVersionName(), StringUtils2.getCurrentDate(), event, accountId, keyword, sortField, StringUtils2.getDeviceModel(), StringUtils2.getDeviceBrand(), StringUtils2.getOsVersion(), roleType, 2, eventFlag);
        String url = StringUtils2.getReportUrl() + query;
        final Request request = new Request.Builder()
                .url(url)
                .build();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    Response okResponse = WanjiaApplication.getSecondHttpClient().getOkHttpClient().newCall(request).execute();
                    LogUtils.log("", "response: " + okResponse);
                    okResponse.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        new Thread(runnable).start();
    }

    /**
     * The JSON is stored under a key made of the preference constant, "product" and the user id,
     * so each account keeps its own selection.
     */
    public static void saveChannelItem(ChannelItem item) {
        final String accountId = UserSession.getInstance().getLoginInfo().userId ;
        PrefsHelper.putString(PrefsHelper.MOBILE_CHARGE_PAY_UP_TYPE + "product" + accountId, new Gson().toJson(item));
    }
    public static ChannelItem getSavedChannelItem() {
        final String accountId = UserSession.getInstance().getLoginInfo().userId ;
        String chargeUpPayChannelJsonFromLocal = PrefsHelper.getString(PrefsHelper.MOBILE_CHARGE_PAY_UP_TYPE + "product" + accountId);
        // Returns null when nothing has been stored for this account, since Gson gives null for a
        // null input string.
        ChannelItem chargeUpPayChannelItem = new Gson().fromJson(chargeUpPayChannelJsonFromLocal, new TypeToken<ChannelItem>() {
        }.getType());
        return chargeUpPayChannelItem;
    }

    public static void saveChannelList(List<ChannelItem> list) {
        final String accountId = UserSession.getInstance().getLoginInfo().userId;
        PrefsHelper.putString(PrefsHelper.MOBILE_CHARGE_PAY_TYPE + "product" + accountId, new Gson().toJson(list));
    }
    public static ArrayList<ChannelItem> getChannelList() {
        final String accountId = UserSession.getInstance().getLoginInfo().userId;
        String chargePayChannelJsonFromLocal = PrefsHelper.getString(PrefsHelper.MOBILE_CHARGE_PAY_TYPE +"product" + accountId);
        // Gson builds an ArrayList for a List type, which is why the result can be assigned to an
        // ArrayList; the value is null if nothing has been saved.
        ArrayList<ChannelItem> chargePayChannelList = new Gson().fromJson(chargePayChannelJsonFromLocal, new TypeToken<List<ChannelItem>>() {}.getType());
        return chargePayChannelList;
    }

    public static void saveSecondaryChannelList(List<ChannelItem> list) {
        final String accountId = UserSession.getInstance().getLoginInfo().userId;
        // The secondary list uses the CM_DRUG_JSON key with the same per-account suffix.
        PrefsHelper.putString(PrefsHelper.CM_DRUG_JSON +"product" + accountId, new Gson().toJson(list));
    }
    public static ArrayList<ChannelItem> getSecondaryChannelList() {
        final String accountId = UserSession.getInstance().getLoginInfo().userId;
        String chargePayChannelJsonFromLocal = PrefsHelper.getString(PrefsHelper.CM_DRUG_JSON +"product" + accountId);
        ArrayList<ChannelItem> chargePayChannelList = new Gson().fromJson(chargePayChannelJsonFromLocal, new TypeToken<List<ChannelItem>>() {}.getType());
        return chargePayChannelList;
    }

    public static void saveProductFlag(boolean value) {
        final String accountId = UserSession.getInstance().getLoginInfo().userId;
        // The key also ends with the user type, so one account used under two roles keeps two
        // separate flags.
        PrefsHelper.putBoolean(PrefsHelper.PRODUCT_FLAG_PREFIX + "product" + accountId + UserSession.getInstance().getUserType(), value);
    }
    public static boolean getProductFlag() {
        final String accountId = UserSession.getInstance().getLoginInfo().userId;
        // Reads false when nothing was saved, as long as PrefsHelper.getBoolean defaults to false.
        return PrefsHelper.getBoolean(PrefsHelper.PRODUCT_FLAG_PREFIX + "product" + accountId + UserSession.getInstance().getUserType());
    }

    /**
     * Whether a new protocol came in by push and has not been looked at yet.
     */
    public static boolean isFlagSaved() {
        return PrefsHelper.getBoolean(PrefsHelper.NEW_PROTOCOL_FROM_PUSH);
    }

    public static void saveFlag(boolean value) {
        PrefsHelper.putBoolean(PrefsHelper.NEW_PROTOCOL_FROM_PUSH, value);
    }

    /**
     * The "mine" tab shows a red dot for an unread new protocol or an available new version.
     */
    public static boolean hasMineRedPoint() {
        return isFlagSaved() || PrefsHelper.getBoolean(PrefsHelper.NEW_VERSION_AVAILABLE);
    }

    /**
     * Forwards the activity resume to Umeng once the privacy policy is accepted.
     */
    public static void trackResume(Activity activity) {
        if (PrefsHelper.getBoolean(PrefsHelper.AGREE_PRIVACY_POLICY)) {
            MobclickAgent.onResume(activity);
        }
    }

    /**
     * Forwards the activity pause to Umeng once the privacy policy is accepted.
     */
    public static void trackPause(Activity activity) {
        if (PrefsHelper.getBoolean(PrefsHelper.AGREE_PRIVACY_POLICY)) {
            MobclickAgent.onPause(activity);
        }
    }

    public static void trackPageStart(String page) {
        MobclickAgent.onPageStart(page);
    }

    public static void trackPageEnd(String page) {
        MobclickAgent.onPageEnd(page);
    }

    /**
     * Outcome of a user-info load: onError carries a message meant for display, while onFailure
     * means the error was flagged not to be shown.
     */
    public interface ResultCallback {
        void onSuccess();

        void onError(String message);

        void onFailure();
    }

    /**
     * onResult reports whether the selected clinic changed, and onSuccess is used by
     * loadPracticePlaces only when the request fails.
     */
    public interface ToggleCallback {
        void onSuccess();

        void onResult(boolean value);
    }
}
