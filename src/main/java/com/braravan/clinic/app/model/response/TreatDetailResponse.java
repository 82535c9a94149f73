/*
 * Binds BaseResponse to a single PatientTreatNoteBean result and adds no members.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.PatientTreatNoteBean;

public class TreatDetailResponse extends BaseResponse<PatientTreatNoteBean> {
}
