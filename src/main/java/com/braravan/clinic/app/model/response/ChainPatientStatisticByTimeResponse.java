/*
 * Wraps a list of ChainPatientStatisticByTimeBean in a static Serializable Result; the list reads
 * null until assigned.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.ChainPatientStatisticByTimeBean;

import java.io.Serializable;
import java.util.List;

public class ChainPatientStatisticByTimeResponse extends BaseResponse<ChainPatientStatisticByTimeResponse.Result> {
    public static class Result implements Serializable {
        public List<ChainPatientStatisticByTimeBean> timeVistList;
    }
}
