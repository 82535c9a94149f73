/*
 * Carries a reply whose result is the list of DoctorScheduleByDayBean entries for a day.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.DoctorScheduleByDayBean;

import java.util.List;

public class DoctorScheduleByDayResponse extends BaseResponse<List<DoctorScheduleByDayBean>> {
    private static final long serialVersionUID = 1L;
}
