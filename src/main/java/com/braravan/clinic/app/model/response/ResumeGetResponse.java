/*
 * Reads one page of received resumes together with the page number the server returns for it.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.ResumeGetBean;

import java.util.List;

/**
 * 收到的简历分页列表（未查看 / 邀请面试 / 不合适）。
 */
public class ResumeGetResponse extends BaseResponse<ResumeGetResponse.Result> {

    public static class Result {
        private List<ResumeGetBean> list;
        // 当前页码，从 1 开始
        private int pageNum;

        /**
         * Null when the answer has no list, so callers check for null before iterating.
         */
        public List<ResumeGetBean> getList() {
            return list;
        }

        public int getPageNum() {
            return pageNum;
        }
    }
}
