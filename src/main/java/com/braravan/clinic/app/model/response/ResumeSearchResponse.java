/*
 * Reads one page of the talent-pool search that ResumeSearchM.getResumeSearch requests, at most 20
 * rows, along with its page number.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.ResumeSearchBean;

import java.util.List;

/**
 * 人才库简历搜索分页结果。
 */
public class ResumeSearchResponse extends BaseResponse<ResumeSearchResponse.Result> {

    public static class Result {
        private List<ResumeSearchBean> list;
        // 当前页码，从 1 开始
        private int pageNum;

        public List<ResumeSearchBean> getList() {
            return list;
        }

        /**
         * 0 when the field is absent from the JSON; otherwise it is the page the server reports,
         * counted from 1.
         */
        public int getPageNum() {
            return pageNum;
        }
    }
}
