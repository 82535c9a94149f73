/*
 * Returns the drugs matched by a scan in two DrugInitBean lists, platformDrugList and
 * thirdDrugList, either of which is null if absent.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.DrugInitBean;

import java.util.List;

public class QrScanMedicineResponse extends BaseResponse<QrScanMedicineResponse.ScanMedicineResult> {

    public static class ScanMedicineResult{
        public List<DrugInitBean> platformDrugList;
        public List<DrugInitBean> thirdDrugList;
    }
}
