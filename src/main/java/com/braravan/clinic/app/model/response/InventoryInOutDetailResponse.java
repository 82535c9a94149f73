/*
 * Response whose serializable result wraps a list of InventoryInOutDetailBean items under
 * dataSource.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.InventoryInOutDetailBean;

import java.io.Serializable;
import java.util.List;

public class InventoryInOutDetailResponse extends BaseResponse<InventoryInOutDetailResponse.Result> {
    public static class Result implements Serializable{
        public List<InventoryInOutDetailBean> dataSource;
    }
}
