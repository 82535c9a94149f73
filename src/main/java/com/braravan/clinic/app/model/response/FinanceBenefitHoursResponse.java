/*
 * Holds hourly income statistics. incomeByHour is a list of boxed Float values, and the department
 * and fee-type lists reuse the element classes of FinanceBenefitDaysResponse.
 */
package com.braravan.clinic.app.model.response;

import java.util.List;

public class FinanceBenefitHoursResponse extends BaseResponse<FinanceBenefitHoursResponse.FinanceBenefitHoursResult> {
    private static final long serialVersionUID = 8523478479916029123L;

    public static class FinanceBenefitHoursResult {
        public List<Float> incomeByHour;
        public List<FinanceBenefitDaysResponse.IncomeDeptData> incomeByDept;
        public List<FinanceBenefitDaysResponse.IncomeFeeTypeData> incomeByFeeType;
    }
}
