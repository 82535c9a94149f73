/*
 * Carries a combined appointment request. It groups visitor details, appointment details, a
 * schedule choice with its time intervals, and identifiers for the consultation, clinic, schedule
 * and record. The nested types are plain public-field holders. IntervalInfoBean can be built from
 * one span of a doctor's schedule, and ScheduleInfoBean gathers such intervals under a date and
 * schedule. fromJson and toJson convert the whole tree with Gson, using the field names as JSON
 * keys.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;
import java.util.List;

public class CombineAppointBean implements Serializable {
    public VisitInfo visitInfo;
    public String consultationId;
    public String clinicId;
    public String scheduleId;
    public String plat;
    public String recordId;
    public List<IntervalInfoBean> intervalInfo;
    public String operateUserId;
    public ApptInfo apptInfo;
    public ScheduleInfoBean scheduleInfo;
    public String treatmentPlanItemId;
    /**
     * Typed as List<Object>, so each element has no specific type and callers must inspect or cast
     * it. Gson fills such a list with generic maps, lists and primitives.
     */
    public List<Object> items;
    public static class IntervalInfoBean implements Serializable {

        /**
         * endTime : 09:15
         * intervalId : 24
         * intervalName : 序号24
         * startTime : 09:00
         */

        public String endTime;
        public String intervalId;
        public String intervalName;
        public String startTime;

        /**
         * Kept alongside the span constructor because Java provides no implicit no-argument
         * constructor once another constructor exists.
         */
        public IntervalInfoBean() {
        }

        /**
         * 由医生排班的一个时段生成预约时段。
         */
        public IntervalInfoBean(DoctorScheduleWithTimeSpanBean.DoctorScheduleTimeSpanDetailBean span) {
            // Only the id, start time and end time are copied from the span. intervalName stays
            // null.
            this.intervalId = span.getINTERVAL_ID();
            this.startTime = span.getSTART_TIME();
            this.endTime = span.getEND_TIME();
        }

    }
    /**
     * 按医生排班选择的预约：日期、排班、医生和所选时段。
     */
    public static class ScheduleInfoBean implements Serializable {

        public String date;
        public String scheduleId;
        public String userId;
        public String remark;
        public List<IntervalInfoBean> intervalInfos;

    }
    public static class ApptInfo implements Serializable {

        public String cardNo;
        public String endTime;
        public String apptType;
        public String apptRemark;
        public String doctorId;
        public String memberId;
        public String apptSource;
        public String startTime;
        public String departmentId;
        public String memberName;
        public String cardId;
        public String memberMobile;
        public String apptDate;

        public String healthProductPriceUnit;
        public String healthProductId;
        public String healthProductItemId;
        public String healthProductItemName;
        public String healthProductName;
        public String healthProductPrice;

        public String apptFlag;

    }

   public static class VisitInfo implements Serializable {

        public String visitId;
        public String visitName;
        public String visitGender;
        public String visitIdCardTypeCode;
        public String visitPeopleType;
        public String visitBirthday;
        public String visitIdCardNo;
        public String visitMobile;
        public String visitInsuranceCompany;
        public String visitInsuranceOrderNumber;
        public String empiId;
    }


    /**
     * Builds a new Gson for each call. Malformed JSON makes Gson throw, and a null string yields
     * null rather than a bean.
     */
    public static CombineAppointBean fromJson(String json){
        return new com.google.gson.Gson().fromJson(json,CombineAppointBean.class);
    }

    /**
     * Gson leaves null fields out of the output by default, so unset members do not appear as
     * keys.
     */
    public String toJson(){
        return new com.google.gson.Gson().toJson(this);
    }
}
