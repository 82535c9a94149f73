/*
 * Holds daily income statistics. The result has three lists: income by day, by department and by
 * fee type. The department and fee-type element classes are reused by FinanceBenefitHoursResponse.
 * IncomeDayData adds getXValueDate, which turns a full date into a short axis label.
 */
package com.braravan.clinic.app.model.response;

import java.util.List;

public class FinanceBenefitDaysResponse extends BaseResponse<FinanceBenefitDaysResponse.FinanceBenefitDaysResult> {
    private static final long serialVersionUID = 6808845221266481958L;

    public static class FinanceBenefitDaysResult {
        public List<IncomeDayData> incomeByDay;
        public List<IncomeDeptData> incomeByDept;
        public List<IncomeFeeTypeData> incomeByFeeType;
    }
    public static class IncomeDayData{
        // date (string) // 收入日期（YYYY-MM-DD) ,
        // income (number) // 字符串收入金额，精确到分，单位元
        public String date;
        public float income;

        /**
         * Drops the first dash-separated part and rejoins the rest with dashes. For example,
         * "2019-04-01" splits into [2019, 04, 01] and yields "04-01". A date with fewer than three
         * parts, such as "04-01", comes back unchanged. date must not be null, because split is
         * called on it.
         */
        public String getXValueDate(){
            String[] dateArray = date.split("-");
            String finaleDate = "";
            if(dateArray != null && dateArray.length > 2){
                for(int i = 0; i < dateArray.length;i++){
                    if(i == dateArray.length - 1){
                        finaleDate += dateArray[i];
                    }else if(i == 0){
                        continue;
                    }else{
                        finaleDate += dateArray[i];
                        finaleDate += "-";
                    }
                }
            }else{
                finaleDate = date;
            }
            return finaleDate;
        }
    }
    public static class IncomeDeptData{
        // departmentName (string) // 科室名称 ,
        // income (number) // 收入 精确到分，单位元
        public String departmentName;
        public float income;
    }
    public static class IncomeFeeTypeData{
        // feeTypeName (string) // 类型名称 operationFee-手术治疗费1 inspectFee-检查费,
        // income (number) // 收入 精确到分，单位元,
        // rate (number) // 总和为100%，保留两位小数，为0则显示0%
        public String feeTypeName;
        public float income;
        public float rate;

    }
}
