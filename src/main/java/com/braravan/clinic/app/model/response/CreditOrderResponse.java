/*
 * Carries one page of points-product orders, with the paging values all kept as Strings and the
 * page's entries held in datas.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.CreditOrderBean;

import java.util.List;

/**
 * 积分商品订单
 */
public class CreditOrderResponse extends BaseResponse<CreditOrderResponse.CreditOrderResult> {

    public static class CreditOrderResult {
        public String firstResult;
        public String lastResult;
        public String nextPage;
        public String pageNo;
        public String pageSize;
        public String pageUrl;
        public String previousPage;
        public String totalCount;
        public String totalPage;
        /**
         * datas is null rather than empty when nothing assigns it.
         */
        public List<CreditOrderBean> datas;

    }

}
