/*
 * Wraps a list of ChainPatientStatisticBySourceBean in a static Serializable Result; the list
 * reads null until assigned.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.ChainPatientStatisticBySourceBean;

import java.io.Serializable;
import java.util.List;

public class ChainPatientStatisticBySourceResponse extends BaseResponse<ChainPatientStatisticBySourceResponse.Result> {
    public static class Result implements Serializable {
        public List<ChainPatientStatisticBySourceBean> sourceVistList;
    }
}
