/*
 * Loads the medical news channel list and the articles of one channel into a single
 * MedicalHotChannelView, going through MedicalHotNewsM. Both requests reach the view only with a
 * non-null result and toast the server message on error.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.MedicalHotNewsM;
import com.braravan.clinic.app.model.response.MedicalHotChannelListResponse;
import com.braravan.clinic.app.model.response.MedicalHotChannelsResponse;
import com.braravan.clinic.app.view2.MedicalHotChannelView;

/**
 * 医学热点
 */
public class MedicalHotNewsPresenter extends BasePresenter {

    private MedicalHotNewsM medicalHotNewsModel = new MedicalHotNewsM();

    private MedicalHotChannelView medicalHotNewsView;

    public MedicalHotNewsPresenter(MedicalHotChannelView mView) {
        bindModel(medicalHotNewsModel);
        medicalHotNewsView = mView;
    }

    /**
     * 所有频道
     */
    public void loadChannels() {
        // Shows progress with an empty message; nothing in this class hides it again.
        medicalHotNewsView.showProgress("");
        ResponseCallback<MedicalHotChannelsResponse> mCallback = new ResponseCallback<MedicalHotChannelsResponse>() {

            @Override
            protected void onSuccess(MedicalHotChannelsResponse response) {
                if (response.getResult() != null) {
                    medicalHotNewsView.showHotChannels(response.getResult());
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean canRetry) {
                medicalHotNewsView.showToast(errorMessage);
            }
        };
        medicalHotNewsModel.getAllChannels(mCallback);
    }

    /**
     * 进行请求
     */
    public void loadChannelNews(String channelId, boolean showProgress) {
        ResponseCallback<MedicalHotChannelListResponse> mCallback = new ResponseCallback<MedicalHotChannelListResponse>() {
            @Override
            protected void onSuccess(MedicalHotChannelListResponse response) {
                if (response.getResult() != null) {
                    // Passes only the inner result list to the view; the wrapper's other fields
                    // are not used.
                    medicalHotNewsView.showHotArticleList(response.getResult().getResults());
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean canRetry) {
                medicalHotNewsView.showToast(errorMessage);
            }
        };
        // showProgress is not used here but is handed to the model with the callback first, so the
        // model decides whether a loading indicator appears.
        medicalHotNewsModel.getHotNewListByChannelId(mCallback, channelId, showProgress);
    }
}
