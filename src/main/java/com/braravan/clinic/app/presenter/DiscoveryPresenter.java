/*
 * Feeds home discovery content. Hot discussions and banners load through DiscoveryFragM, and the
 * calendar card loads by a direct ClinicApiRequests call. Every failure path calls one of the
 * view's end-state hooks: onHomeLoadMore, onHomeRefreshed or onHomeEmpty.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.DiscoveryFragM;
import com.braravan.clinic.app.model.response.CalendarCardResponse;
import com.braravan.clinic.app.model.response.MedicalHotChannelListResponse;
import com.braravan.clinic.app.model.response.RecommendBannerListResponse;
import com.braravan.clinic.app.view2.HomeContentView;

public class DiscoveryPresenter extends BasePresenter {
    private DiscoveryFragM discoveryModel;
    private HomeContentView view;

    public DiscoveryPresenter(HomeContentView homeEvent) {
        this.view = homeEvent;
        discoveryModel = new DiscoveryFragM();
        bindModel(discoveryModel);
    }

    /**
     * A null result ends load-more and shows the generic server-error toast. An error ends
     * load-more and shows the message only when showTips is true. The model takes the callback
     * before pageNo and pageSize.
     */
    public void loadHotDiscussions(int pageNo, int pageSize) {
        ResponseCallback<MedicalHotChannelListResponse> callback = new ResponseCallback<MedicalHotChannelListResponse>() {
            @Override
            protected void onSuccess(MedicalHotChannelListResponse response) {
                if (response.getResult() != null) {
                    view.showHotArticles(response.getResult().getResults());
                } else {
                    view.onHomeLoadMore();
                    view.showToast(R.string.toast_server_is_abnormal);
                }
            }

            @Override
            protected void onError(String errorCode, String message, boolean showTips) {
                view.onHomeLoadMore();
                if (showTips) {
                    view.showToast(message);
                }
            }
        };
        discoveryModel.getHotDiscussList(callback, pageNo, pageSize);
    }

    /**
     * Success passes the result on even when it is null; only an error calls onHomeRefreshed.
     */
    public void loadBanners(String placeCode) {
        ResponseCallback<RecommendBannerListResponse> callback = new ResponseCallback<RecommendBannerListResponse>() {
            @Override
            protected void onSuccess(RecommendBannerListResponse response) {
                view.showBanners(response.getResult());
            }

            @Override
            protected void onError(String errorCode, String message, boolean showTips) {
                view.onHomeRefreshed();
            }
        };
        discoveryModel.getBannerList(callback, placeCode);
    }

    /**
     * A null result and an error both end in onHomeEmpty, so showCalendarCard is reached only with
     * a non-null result.
     */
    public void loadCalendarCard(String recentClinicId) {
        ResponseCallback<CalendarCardResponse> callback = new ResponseCallback<CalendarCardResponse>() {
            @Override
            protected void onSuccess(CalendarCardResponse response) {
                if (response.getResult() != null) {
                    view.showCalendarCard(response.getResult());
                    return;
                }
                view.onHomeEmpty();
            }

            @Override
            protected void onError(String errorCode, String message, boolean showTips) {
                view.onHomeEmpty();
            }
        };
        ClinicApiRequests.queryCalendarCard(recentClinicId).enqueue(callback);
    }
}
