/*
 * Response whose payload maps string keys to lists of integers and adds only a serial version id.
 */
package com.braravan.clinic.app.model.response;

import java.util.List;
import java.util.Map;

public class ClinicDoctorsTreatHourResponse extends 
	BaseResponse<Map<String, List<Integer>>> {

	private static final long serialVersionUID = 5645002762095990924L;


}
