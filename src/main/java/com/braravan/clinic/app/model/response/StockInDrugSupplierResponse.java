/*
 * Reply listing drug suppliers for stock-in, each with its id, clinic id, vendor code, name,
 * pinyin-style code and delete flag.
 */
package com.braravan.clinic.app.model.response;

import java.io.Serializable;
import java.util.List;

//入库药品供应商信息
public class StockInDrugSupplierResponse extends BaseResponse<List<StockInDrugSupplierResponse.DrugSupplier>> {


    public static class DrugSupplier implements Serializable {

        public String vendorId;
        public String CLINIC_ID;
        public String VENDOR_CODE;
        public String vendorName;
        public String PY_CODE;
        /**
         * The delete flag is an int here, while the ids and codes are strings.
         */
        public int DEL_FLAG;
    }

}
