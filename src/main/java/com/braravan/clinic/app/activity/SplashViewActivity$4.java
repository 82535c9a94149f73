package com.braravan.clinic.app.activity;

import com.alibaba.fastjson.JSONObject;
import com.braravan.clinic.app.bean.RecommendBannerBean;
import com.braravan.clinic.app.model.response.RecommendBannerListResponse;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.PrefsHelper;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the splash banner. Only the first banner and its first image are
 * considered.
 */
class SplashViewActivity$4 implements Callback<RecommendBannerListResponse> {
    final SplashViewActivity activity;

    SplashViewActivity$4(SplashViewActivity activity) {
        this.activity = activity;
        
    }

    @Override
    public void onResponse(Call<RecommendBannerListResponse> call, Response<RecommendBannerListResponse> response) {
        RecommendBannerListResponse body = response.body();
        // A null body, a failure, or a null or empty result clears both cached banner keys below.
        if (body != null && body.isSuccess() && body.getResult() != null
                && body.getResult().size() != 0) {
            RecommendBannerBean bean = body.getResult().get(0);
            if (bean != null) {
                List<RecommendBannerBean.PageRecommendImgBean> pageRecommendImgList = bean.getPageRecommendImgList();
                if (pageRecommendImgList != null && pageRecommendImgList.size() > 0) {
                    String imgUrl = StringUtils2.formatUrl(pageRecommendImgList.get(0).getImg());
                    // Only absolute http or https URLs are cached. Any other URL leaves the
                    // existing cache untouched.
                    if (imgUrl.startsWith("http://") || imgUrl.startsWith("https://")) {
                        // Cache the banner and its fetch time, then preload the image.
                        String json = JSONObject.toJSONString(bean);
                        PrefsHelper.putString(PrefsHelper.KEY_SPLASH_BANNER, json);
                        PrefsHelper.putString(PrefsHelper.KEY_SPLASH_BANNER_TIME, String.valueOf(System.currentTimeMillis()));
                        ImageLoader.preload(imgUrl, null);
                    }
                }
            }
            // A successful non-empty result returns here even when the bean, its image list or the
            // URL is unusable. In those cases the previously cached banner is kept.
            return;
        }
        PrefsHelper.remove(PrefsHelper.KEY_SPLASH_BANNER);
        PrefsHelper.remove(PrefsHelper.KEY_SPLASH_BANNER_TIME);
    }

    /**
     * Network failures are ignored. The cached banner and its time stay as they were.
     */
    @Override
    public void onFailure(Call<RecommendBannerListResponse> call, Throwable e) {}
}
