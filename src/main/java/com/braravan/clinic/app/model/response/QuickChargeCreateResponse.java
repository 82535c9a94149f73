/*
 * Reply whose payload carries only the pay order id created for a quick charge.
 */
package com.braravan.clinic.app.model.response;

public class QuickChargeCreateResponse extends BaseResponse<QuickChargeCreateResponse.QuickChargeCreateResult> {

    public class QuickChargeCreateResult {

        // 缴费单号
        public String payOrderId;
    }
}
