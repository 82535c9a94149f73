/*
 * Treatment counts grouped two ways, per date string and per department name, each in its own list
 * of small public-field classes.
 */
package com.braravan.clinic.app.model.response;

import java.util.List;

public class BusinessDataDaysResponse extends BaseResponse<BusinessDataDaysResponse.BusinessDataDaysResult> {
    /**
     * Fixed serialization id used instead of one computed from the members.
     */
    private static final long serialVersionUID = 6808845221266481958L;

    public static class BusinessDataDaysResult {
        public List<TreatmentDayData> treatmentCountByDay;
        public List<TreatmentDeptData> treatmentCountByDept;
    }

    public static class TreatmentDayData {
        public String date;
        public int treatmentCount;
    }

    /**
     * Also reused by BusinessDataHoursResponse, so changing its fields changes that response too.
     */
    public static class TreatmentDeptData {
        public String departmentName;
        public int treatmentCount;
    }
}
