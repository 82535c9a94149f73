/*
 * Holds one page of points-earning entries in the results list, with the paging counts kept as
 * ints.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.CreditsEarnBean;

import java.util.List;

public class CreditsEarnAllResponse extends BaseResponse<CreditsEarnAllResponse.CreditsEarnResult> {

    public class CreditsEarnResult {
        public int firstPageNo;
        public int first;
        public int lastPageNo;
        public int nextPageNo;
        public int prevPageNo;
        public List<CreditsEarnBean> results;
        public int pageNo;
        public int pageSize;
        public int totalCount;
        /**
         * totalCountable is a boolean, so it reads false if never set, and the int counts read 0.
         */
        public boolean totalCountable;
        public int totalPages;
    }
}
