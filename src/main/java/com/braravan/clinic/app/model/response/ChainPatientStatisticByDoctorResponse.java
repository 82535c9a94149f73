/*
 * Wraps a list of ChainPatientStatisticByDoctorBean in a static Serializable Result; the list
 * reads null until assigned.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.ChainPatientStatisticByDoctorBean;

import java.io.Serializable;
import java.util.List;

public class ChainPatientStatisticByDoctorResponse extends BaseResponse<ChainPatientStatisticByDoctorResponse.Result> {

    public static class Result implements Serializable {
        public List<ChainPatientStatisticByDoctorBean> doctorVistList;
    }
}
