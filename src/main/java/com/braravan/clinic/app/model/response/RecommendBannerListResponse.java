package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.RecommendBannerBean;

import java.util.List;

/**
 * 推荐banner列表
 */
public class RecommendBannerListResponse extends BaseResponse<List<RecommendBannerBean>> {


}
