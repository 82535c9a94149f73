package com.braravan.clinic.app.model;

import com.braravan.clinic.app.bean.RecommendBannerBean;
import com.braravan.clinic.app.model.response.RecommendBannerListResponse;
import com.braravan.clinic.app.session.UserSession;

import retrofit2.Callback;

/**
 * Banner slots; inherits both API services from BaseM.
 */
public class BannerM extends BaseM {

    //启动页运营位
    public void getSplashBanner(Callback<RecommendBannerListResponse> callback) {
        // Same request as the other banner slots, for the start-page key and the session's user type.
        businessApi.getRecommendBannerList("24001", RecommendBannerBean.NAVIGATION_BANNER,
                "", "", UserSession.getInstance().getUserType()).enqueue(callback);
    }
}
