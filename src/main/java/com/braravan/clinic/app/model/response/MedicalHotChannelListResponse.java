/*
 * Holds one page of a hot-topic channel's articles under result.results, each parsed with the
 * article-detail bean.
 */
package com.braravan.clinic.app.model.response;

import java.util.List;

/**
 * 某个热点频道下的文章列表（分页）。
 */
public class MedicalHotChannelListResponse extends BaseResponse<MedicalHotChannelListResponse.Result> {

    public static class Result {
        private List<MedicalHotArticalDetailResponse.MedicalHotArticalDetailBean> results;

        /**
         * Null when the answer carries no results array.
         */
        public List<MedicalHotArticalDetailResponse.MedicalHotArticalDetailBean> getResults() {
            return results;
        }
    }
}
