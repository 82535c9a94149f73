package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.model.response.MedicalHotArticalDetailResponse;
import com.braravan.clinic.app.model.response.MedicalHotChannelsResponse;

import java.util.List;

/** 科普文章频道视图。 */
public interface MedicalHotChannelView extends LoadingView {

    /** 显示科普文章频道列表 */
    void showHotChannels(List<MedicalHotChannelsResponse.MedicalHotChannelsBean> hotChannels);

    /** 显示科普文章 */
    void showHotArticleList(List<MedicalHotArticalDetailResponse.MedicalHotArticalDetailBean> hotArticles);
}
