/*
 * Holds one page of hot product entries in datas, with the paging counts as ints and the page URL
 * as text.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.HotProductBean;

import java.util.List;

public class CreditsHotServiceResponse extends BaseResponse<CreditsHotServiceResponse.Result> {

    public class Result {
        public List<HotProductBean> datas;
        public int firstResult;
        public int lastResult;
        public int nextPage;
        public String pageUrl;
        public int pageNo;
        public int pageSize;
        public int totalCount;
        public int totalPage;
        /**
         * previousPage, like the other int counts, reads 0 if never set.
         */
        public int previousPage;
    }
}
