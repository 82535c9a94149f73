/*
 * Wraps a list of store records as the result of BaseResponse; the public list field starts null
 * until assigned.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.StoreInfoBean;

import java.util.List;

public class StoreListResponse extends BaseResponse<StoreListResponse.StoreListResult> {

    public class StoreListResult {
        public List<StoreInfoBean> dataSource;
    }
}
