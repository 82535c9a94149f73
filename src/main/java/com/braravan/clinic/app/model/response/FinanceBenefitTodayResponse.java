/*
 * Holds today's income and this month's running total, both as strings, so callers parse or format
 * them themselves.
 */
package com.braravan.clinic.app.model.response;

public class FinanceBenefitTodayResponse extends BaseResponse<FinanceBenefitTodayResponse.FinanceBenefitTodayResult>{
    private static final long serialVersionUID = -3041163033103940419L;
    public static class FinanceBenefitTodayResult{
        //todayIncome" : "今日收入，字符串，精确到分，单位元，示例"0.00",
        // "thisMonthIncome" : "本月累计收入，字符串，精确到分，单位元，示例"0.00"
        public String  thisMonthIncome;
        public String todayIncome;
    }
}
