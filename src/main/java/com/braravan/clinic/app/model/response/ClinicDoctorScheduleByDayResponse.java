/*
 * Types a BaseResponse payload as a list of ClinicDoctorScheduleByDayBean and adds nothing else.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.ClinicDoctorScheduleByDayBean;

import java.util.List;

public class ClinicDoctorScheduleByDayResponse extends BaseResponse<List<ClinicDoctorScheduleByDayBean>> {

}
