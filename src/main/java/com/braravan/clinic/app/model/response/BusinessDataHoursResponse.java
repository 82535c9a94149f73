/*
 * Treatment counts per hour as a list of Integer, plus per-department counts using the department
 * type from BusinessDataDaysResponse.
 */
package com.braravan.clinic.app.model.response;

import java.util.List;

public class BusinessDataHoursResponse extends BaseResponse<BusinessDataHoursResponse.BusinessDataHoursResult> {
    private static final long serialVersionUID = 8523478479916029123L;

    public static class BusinessDataHoursResult {
        /**
         * Integer elements may be null, and unboxing a null one to int throws
         * NullPointerException.
         */
        public List<Integer> treatmentCountByHour;
        public List<BusinessDataDaysResponse.TreatmentDeptData> treatmentCountByDept;
    }
}
