/*
 * Carries a reply whose result is the list of DoctorScheduleByShiftBean entries, one per shift.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.DoctorScheduleByShiftBean;

import java.util.List;

public class DoctorScheduleByShiftResponse extends BaseResponse<List<DoctorScheduleByShiftBean>>{
    private static final long serialVersionUID = 1L;
}
