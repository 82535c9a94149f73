/*
 * Two lists of ChainClinicFeeStcBean, one named for clinic charges and one for doctor charges, in
 * a result class.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.ChainClinicFeeStcBean;

import java.util.List;

public class ChainClinicFeeStaResponse extends BaseResponse<ChainClinicFeeStaResponse.MedicationBatchResult> {

    /**
     * Both lists share one element type, so the same bean serves both.
     */
    public static class MedicationBatchResult{
        public List<ChainClinicFeeStcBean> clinicChargeList;
        public List<ChainClinicFeeStcBean> doctorChargeList;
    }

}
