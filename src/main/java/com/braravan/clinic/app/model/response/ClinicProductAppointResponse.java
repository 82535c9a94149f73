/*
 * Response whose payload pairs a long currentDate with a list of ClinicProductAppointBean records.
 * The static nested result can be built without an enclosing response.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.ClinicProductAppointBean;

import java.util.List;

public class ClinicProductAppointResponse extends BaseResponse<ClinicProductAppointResponse.ClinicProductAppointResult> {

	private static final long serialVersionUID = 6808845221266481958L;
	
	public static class ClinicProductAppointResult{
		public long currentDate; // 预约当前时间
		public List<ClinicProductAppointBean> apptRecords;
	}
}
