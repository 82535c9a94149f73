/*
 * Loads discovery-page data: an operations banner list and a paged hot-discussion list, each
 * request queued with its result passed to the given callback.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.model.response.MedicalHotChannelListResponse;
import com.braravan.clinic.app.model.response.RecommendBannerListResponse;
import com.braravan.clinic.app.session.UserSession;

import retrofit2.Callback;

public class DiscoveryFragM extends BaseM {
    //获取运营位
    public void getBannerList(Callback<RecommendBannerListResponse> callback, String casUuid) {
        // This request is built from the application's HTTP client; besides casUuid it sends a
        // fixed code, a fixed placement key, an empty string and the session's user type.
        WanjiaApplication.getHttpClient().getApiService()
                .getRecommendBannerList("24001", "MOBILE_B_APP_FIND_PAGE",
                        "", casUuid, UserSession.getInstance().getUserType()).enqueue(callback);
    }

    //热聊
    public void getHotDiscussList(Callback<MedicalHotChannelListResponse> callback, int pageNo, int pageSize) {
        // An empty channel is sent with the caller's paging values.
        ClinicApiRequests.queryHotNewsByChannel("", pageNo, pageSize).enqueue(callback);
    }
}
