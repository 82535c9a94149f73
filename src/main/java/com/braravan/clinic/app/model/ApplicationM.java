/*
 * Requests for the application center: listing, adding, deleting and moving the user's
 * applications, reading module permissions, applying for a cloud clinic and upgrading the user.
 * Four calls send the session's clinic id, user name and the role code held in roleType, so
 * initModel should run first; without it roleType stays 0. Results arrive through the given
 * Retrofit callbacks.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.bean.UserModelPermissionBean;
import com.braravan.clinic.app.model.response.ApplicationListResponse;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;

import java.util.List;

import retrofit2.Callback;

public class ApplicationM extends BaseM {
    /**
     * Within this class the flag is only ever set to false, at the start of getMyApplicationList;
     * getUserModelPermission does the same for the flag below.
     */
    public boolean isGetApplicationSuccess = false;
    public boolean isGetUserModelPermissionSuccess = false;

    private int roleType;

    /**
     * 云诊所申请
     */
    public void applyCloudClinic(Callback<BaseResponse<String>> tCallback, String roaminguid) {
        api.applyCloudClinic("11021", roaminguid).enqueue(tCallback);
    }

    /**
     * Checks the session roles in this order and keeps the first match, so a user who is both a
     * clinic and a doctor user gets 1. The other codes are doctor 2, inner staff 3 and chain 5.
     */
    public void initModel() {
        if (UserSession.getInstance().isClinicUser()) {
            roleType = 1;
        } else if (UserSession.getInstance().isDoctorUser()) {
            roleType = 2;
        } else if (UserSession.getInstance().isInnerStaff()) {
            roleType = 3;
        } else if (UserSession.getInstance().isChainUser()) {
            roleType = 5;
        } else {
            // When no role matches, roleType keeps its previous value.
            return;
        }
    }

    public void getMyApplicationList(Callback<ApplicationListResponse> tCallback) {
        isGetApplicationSuccess = false;
        String userName = UserSession.getInstance().getLoginInfo().userName;
        api.getMyApplicationList("17009", UserSession.getInstance().getClinicId(), userName, roleType).enqueue(tCallback);
    }

    public void getApplicationCenterList(Callback<ApplicationListResponse> tCallback) {
        String userName = UserSession.getInstance().getLoginInfo().userName;
        // Uses the same API method as getMyApplicationList but with code 17010, and does not clear
        // isGetApplicationSuccess.
        api.getMyApplicationList("17010", UserSession.getInstance().getClinicId(), userName, roleType).enqueue(tCallback);
    }

    public void updateAppCenterTimeStamp(Callback<BaseResponse<String>> callback) {
        String userName = UserSession.getInstance().getLoginInfo().userName;
        api.updateAppCenterTimeStamp("17128", UserSession.getInstance().getClinicId(), userName, roleType).enqueue(callback);
    }

    public void addApplication(String appId, Callback<BaseResponse<Object>> tCallback) {
        String userName = UserSession.getInstance().getLoginInfo().userName;
        api.addApplication("17011", UserSession.getInstance().getClinicId(), userName, roleType, appId).enqueue(tCallback);
    }

    public void deleteApplication(String appId, Callback<BaseResponse<Object>> tCallback) {
        // Sends only the app id, without the clinic, user or role.
        api.deleteApplication("17012", appId).enqueue(tCallback);
    }

    //查询当前用户模块权限
    public void getUserModelPermission(Callback<BaseResponse<List<UserModelPermissionBean>>> tCallback) {
        isGetUserModelPermissionSuccess = false;
        api.getUserModelPermission("17401", UserSession.getInstance().getLoginInfo().casUuid, UserSession.getInstance().getClinicId()).enqueue(tCallback);
    }

    //应用移位
    public void changeApplicationPosition(String appId, Callback<BaseResponse<Object>> tCallback) {
        api.changeApplicationPosition("17013",appId).enqueue(tCallback);
    }

    /**
     * 升级用户权限
     */
    public void userUpgrade(Callback<BaseResponse<String>> tCallback){
        // Goes through businessApi with the user's CAS uuid, unlike the other calls here, which
        // use api.
        businessApi.postUserUpgrade("20114",UserSession.getInstance().getLoginInfo().casUuid).enqueue(tCallback);
    }
}
