/*
 * Loads hot-news channels, a channel's article pages and article details. The instance keeps the
 * page counter between calls, so successive pages of one list must come from the same instance.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.model.response.MedicalHotArticalDetailResponse;
import com.braravan.clinic.app.model.response.MedicalHotChannelListResponse;
import com.braravan.clinic.app.model.response.MedicalHotChannelsResponse;
import com.braravan.clinic.app.utils.StringUtils2;

import retrofit2.Callback;

/**
 * 热点
 */
public class MedicalHotNewsM extends BaseM {
    private String pageId = "11"; //web业务管理 频道ID为11
    private String activityTypeId = "4";// 类型id 4 为医学热点
    /**
     * Shared by all channels; switching channel without a refresh keeps counting from the last
     * page.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    public void getAllChannels(Callback<MedicalHotChannelsResponse> listener) {
        ClinicApiRequests.queryAllChannels(pageId, activityTypeId).enqueue(listener);
    }

    // 获取频道文章列表
    public void getHotNewListByChannelId(Callback<MedicalHotChannelListResponse> listener, String channelId, boolean isRefresh) {

        // A refresh restarts at page 1; otherwise the counter moves on before the request, e.g. 1
        // then 2. A first call without refresh asks for page 2, and pageNo advances when the
        // request is sent, not when a response arrives.
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        ClinicApiRequests.getHotNewListByChannelId(channelId, pageNo, pageSize).enqueue(listener);
    }

    public void getHotNewArticalDetail(Callback<MedicalHotArticalDetailResponse> listener, String lastId) {
        // The device id from StringUtils2 is sent with the article id.
        ClinicApiRequests.queryHotNewsArticleDetail(lastId, StringUtils2.getDeviceId()).enqueue(listener);
    }
}
