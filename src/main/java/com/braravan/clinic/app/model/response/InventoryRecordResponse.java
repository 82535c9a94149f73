/*
 * Response whose result exposes a public dataList of InventoryRecordBean items.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.InventoryRecordBean;

import java.util.List;

public class InventoryRecordResponse extends BaseResponse<InventoryRecordResponse.InventoryRecordResult> {
    public static class InventoryRecordResult {
        public List<InventoryRecordBean> dataList;
    }
}
