/*
 * Totals for inbound and outbound stock: quantity and price totals, each kept as a string in an
 * upper-case field.
 */
package com.braravan.clinic.app.model.response;

import java.io.Serializable;

public class InventoryInOutDetailAmountResponse extends BaseResponse<InventoryInOutDetailAmountResponse.Result> {
    public static class Result implements Serializable {
        // INBOUND_TOTALPRICE : 0.0 //入库总金额
        // OUTBOUND_TOTALQTY : 238 //出库总数量
        // INBOUND_TOTALQTY : 117.0 //入库总数量
        // OUTBOUND_TOTALPRICE : 0.0 //出库总金额
        public String INBOUND_TOTALPRICE;
        public String OUTBOUND_TOTALQTY;
        /**
         * Parse this as a decimal, not an int, because the sample value has a fractional part.
         */
        public String INBOUND_TOTALQTY;
        public String OUTBOUND_TOTALPRICE;

    }
}
