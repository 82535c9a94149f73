/*
 * Response whose payload is a list of AppointInfo entries, each pairing display text and an image
 * with total and booked counts.
 */
package com.braravan.clinic.app.model.response;

import java.util.List;

public class ClinicDoctorScheduleInfoResponse extends BaseResponse<List<ClinicDoctorScheduleInfoResponse.AppointInfo>> {
	
	public static class AppointInfo{
		public String showName;
		public String showImgUrl;
		public int showImgType;
		public int totalCount;
		public int apptCount; // 已经 预约数
	}
}
