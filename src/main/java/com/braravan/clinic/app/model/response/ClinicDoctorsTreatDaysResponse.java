/*
 * Response whose payload maps string keys to lists of BusinessDataDaysResponse.TreatmentDayData
 * and adds only a serial version id.
 */
package com.braravan.clinic.app.model.response;

import java.util.List;
import java.util.Map;

public class ClinicDoctorsTreatDaysResponse extends 
	BaseResponse<Map<String, List<BusinessDataDaysResponse.TreatmentDayData>>> {

	private static final long serialVersionUID = -1895776937172392437L;


}
