/*
 * Uses DiagnosisTreatBean directly as its result type and adds no members of its own.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.DiagnosisTreatBean;

public class DiagnosisTreatResponse extends BaseResponse<DiagnosisTreatBean> {
}
