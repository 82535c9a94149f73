/*
 * Reply carrying quick-charge records as QuickChargeRecordBean entries in dataSource, which stays
 * null when the reply omits it.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.QuickChargeRecordBean;

import java.util.List;

public class QuickChargeRecordResponse extends BaseResponse<QuickChargeRecordResponse.QuickChargeRecordResult> {

    public static class QuickChargeRecordResult {

        public List<QuickChargeRecordBean> dataSource;
    }
}
