/*
 * Carries a reply whose result is a bare list of strings, with no further structure.
 */
package com.braravan.clinic.app.model.response;

import java.util.List;

public class DoctorScheduleByMonthResponse extends BaseResponse<List<String>>{
    private static final long serialVersionUID = 1L;
}
