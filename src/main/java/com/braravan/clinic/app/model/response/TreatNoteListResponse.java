/*
 * Binds BaseResponse to a list of PatientTreatNoteBean results and adds no members.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.PatientTreatNoteBean;

import java.util.List;

public class TreatNoteListResponse extends BaseResponse<List<PatientTreatNoteBean>> {
}
