package com.braravan.clinic.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Gson reads and writes the public fields by their names, so renaming a field changes its JSON
 * key.
 */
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
    public String treatmentPlanItemId;
    /**
     * Declared as List<Object>, so Gson fills it with generic maps, lists, strings and doubles,
     * not typed beans.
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
     * A new Gson is built on each call. Malformed input throws JsonSyntaxException, and null or
     * empty input returns null.
     */
    public static CombineAppointBean fromJson(String json){
        return new com.google.gson.Gson().fromJson(json,CombineAppointBean.class);
    }

    /**
     * With a default Gson, null fields are left out of the output, so unset parts such as apptInfo
     * do not appear.
     */
    public String toJson(){
        return new com.google.gson.Gson().toJson(this);
    }
}
