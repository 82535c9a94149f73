/*
 * Wraps a list of ChainPatientStatisticByClinicBean in a Serializable result class.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.ChainPatientStatisticByClinicBean;

import java.io.Serializable;
import java.util.List;

public class ChainPatientStatisticByClinicResponse extends BaseResponse<ChainPatientStatisticByClinicResponse.Result> {
    /**
     * Non-static inner class, so creating one needs an enclosing response instance.
     */
    public class Result implements Serializable {
        public List<ChainPatientStatisticByClinicBean> clinicVistList;
    }
}
