/*
 * Response whose result is a single FreeInsuranceRecordBean.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.FreeInsuranceRecordBean;

public class InsurancePolicyDetailResponse extends  BaseResponse<FreeInsuranceRecordBean> {
}
