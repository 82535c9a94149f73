/*
 * Holds a list of title date strings alongside a separate list of DayScheduleInfo entries, and
 * nothing here ties the two together.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.DayScheduleInfo;

import java.util.List;

public class DayScheduleResponse extends BaseResponse<DayScheduleResponse.DayScheduleResult> {
    public class DayScheduleResult {
        public List<String> titleDates;
        public List<DayScheduleInfo> filterDates;
    }
}
