/*
 * Result of searching for a doctor by phone number. Each ApplySearchResult pairs a doctor's base
 * info with a status string, and the PHONE_* constants list the status codes "11" to "15" with
 * their meanings.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.DoctorBaseInfoBean;

import java.util.List;

public class RelationApplySearchResponse extends BaseResponse<RelationApplySearchResponse.ApplySearchResult> {

    // 医生系统未注册
    public static final String PHONE_NOT_REGISTERED = "11";
    // 医生系统未完成资质认证
    public static final String PHONE_NOT_COMMIT_QUALIFICATION = "12";
    // 医生系统已完成资质认证
    public static final String PHONE_HAS_COMMIT_QUALIFICATION = "13";
    // 已关联其他机构
    public static final String PHONE_HAS_RELATED_OTHER_CLINIC = "14";
    // 已关联本机构
    public static final String PHONE_HAS_RELATED_MY_CLINIC = "15";

    /**
     * Every doctor found for the searched phone, each with its relation status.
     */
    public List<ApplySearchResult> doctorQualificationInfos;

    public static class ApplySearchResult {

        /**
         * A string code, so compare it to the PHONE_* constants with equals rather than ==.
         */
        public String status;

        public DoctorBaseInfoBean doctorInfo;
    }

}
