/*
 * Income detail reply whose result carries daily income beans plus department and fee-type lists.
 * Unlike FinanceBenefitDaysResponse, the daily income here is a string, and the other two lists
 * are untyped, so callers must cast their elements. incomeByDayTotal is a public string field that
 * sits beside the getter-based fields.
 */
package com.braravan.clinic.app.model.response;

import java.util.List;

public class FinanceBenefitDetailResponse extends BaseResponse<FinanceBenefitDetailResponse.ResultBean> {

    public static class ResultBean {
        /**
         * incomeByDay : [{"date":"2019-04-01","income":32}]
         * incomeByDept : [{"departmentName":"eee","income":123},{"departmentName":"ooo","income":1234}]
         * incomeByFeeType : [{"feeTypeName":"operationFee","income":1234,"rate":10},{"feeTypeName":"inspectFee","income":234,"rate":90}]
         */

        private List<IncomeByDayBean> incomeByDay;
        /**
         * Public field with no accessor, so read it directly.
         */
        public String incomeByDayTotal;
        /**
         * The element type is left open, so getIncomeByDept returns List<?> and each item needs a
         * cast before use.
         */
        private List<?> incomeByDept;
        private List<?> incomeByFeeType;

        public List<IncomeByDayBean> getIncomeByDay() {
            return incomeByDay;
        }

        public List<?> getIncomeByDept() {
            return incomeByDept;
        }

        public List<?> getIncomeByFeeType() {
            return incomeByFeeType;
        }

        public void setIncomeByDay(List<IncomeByDayBean> incomeByDay) {
            this.incomeByDay = incomeByDay;
        }

        public void setIncomeByDept(List<?> incomeByDept) {
            this.incomeByDept = incomeByDept;
        }

        public void setIncomeByFeeType(List<?> incomeByFeeType) {
            this.incomeByFeeType = incomeByFeeType;
        }

        public static class IncomeByDayBean {
            /**
             * date : 2019-04-01
             * income : 32
             */
            private String date;
            /**
             * Kept as a string rather than a number, so parse it before doing sums.
             */
            private String income;

            public String getDate() {
                return date;
            }

            public String getIncome() {
                return income;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setIncome(String income) {
                this.income = income;
            }
        }
    }
}
