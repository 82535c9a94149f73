/*
 * Reads one page of job postings together with the total page count the server reports.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.RecruitBean;

import java.util.List;

/**
 * 招聘职位分页列表。
 */
public class RecruitResponse extends BaseResponse<RecruitResponse.Result> {

    public static class Result {
        private List<RecruitBean> list;
        // 总页数
        private int pages;

        public List<RecruitBean> getList() {
            return list;
        }

        /**
         * 0 when the answer omits the field, so a caller comparing page numbers sees no pages.
         */
        public int getPages() {
            return pages;
        }
    }
}
