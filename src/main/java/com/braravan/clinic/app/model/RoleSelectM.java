/*
 * Sends user-upgrade requests for the logged-in account: each method posts the session's casUuid
 * with a fixed code and hands the asynchronous result to the caller's callback.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;

import retrofit2.Callback;

public class RoleSelectM extends BaseM {


    /**
     * 诊所用户升级医生
     * @param userUpgradeCallback
     */
    public void userUpgradeClinic(Callback<BaseResponse<String>> userUpgradeCallback) {


        // Posts with code 11025 and reads casUuid at call time, so login info must already be set
        // in UserSession.
        businessApi.postUserUpgrade("11025", UserSession.getInstance().getLoginInfo().casUuid).enqueue(userUpgradeCallback);

    }

    /**
     * 升级诊所
     * @param userUpgradeCallback
     */
    public void userUpgradeDoctor(Callback<BaseResponse<String>> userUpgradeCallback) {


        businessApi.postUserUpgrade("20114", UserSession.getInstance().getLoginInfo().casUuid).enqueue(userUpgradeCallback);

    }
}
