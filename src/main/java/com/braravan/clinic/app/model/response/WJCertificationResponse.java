/*
 * Describes a certification status record returned through BaseResponse. Its private fields sit
 * behind plain getters and setters that neither validate nor convert values. Status-like fields
 * are Strings compared against the nested constant codes rather than enums, and time fields are
 * split between String and boxed Long. The result class is non-static, so creating it needs an
 * enclosing response instance.
 */
package com.braravan.clinic.app.model.response;

import java.io.Serializable;

public class WJCertificationResponse extends BaseResponse<WJCertificationResponse.CertificationResult> {

    public class CertificationResult implements Serializable {
        /**
         * 01 用户当前版本未做认证（R authentication）
         * 02 用户当前版本申请了预认证（Applied for pre authentication）
         * 03 用户当前版本认证中（R authentication）
         * 04 用户当前版本预认证中待审核（Applied for pre authentication）
         * 05 用户当前版本审核完成（Audit complete）
         * 07 用户当前版本认证注册（待审核）
         * 08 用户当前版本已认证（～～认证结果合格）
         * 09 用户当前版本已认证（—— 认证结果不合格）
         */
        private String auditResult;
        /**
         * 审核时间
         */
        private String auditDate;
        /**
         * A boxed Long, like rzDate and preRzDate, so it is null when absent. Unboxing it into a
         * long in that case throws NullPointerException.
         */
        private Long createDate;
        /**
         * 认证审批时间
         */
        private Long rzDate;
        /**
         *  具体的认证值有{@link CertificationResult#RZ_NONE,#RZ_AUTHING,#RZ_PASS,#RZ_FAIL_FOR_RECTIFICATION}
         */
        private String rzStatus;
        /**
         * 门诊/诊所Id
         */
        private String clinicId;
        /**
         * Stored as a String with no codes defined for it, and getIsBack returns it unchanged, so
         * any comparison is left to the caller.
         */
        private String isBack;
        /**
         * 审核人
         */
        private String auditUser;
        /**
         * 是否为复核
         * 0 不是复核
         * 1 是复核
         * {@link CertificationResult#IS_REVIEW ,#NO_REVIEW}
         */
        private String isReview;
        /**
         * Plain String fields with no constants defined for them; their accessors pass values
         * through unchanged and return null when unset.
         */
        private String reUser;
        private String isNew;
        private String remark;
        /**
         * Kept as a String, so a caller that needs a number must parse it and handle null or
         * non-numeric text.
         */
        private String rzScore;
        private String rzVersion;
        private String planId;

        /**
         * Boxed like createDate, so it is null when absent and must be checked before unboxing.
         */
        private Long preRzDate;
        private String backReason;
        private String templateId;
        /**
         * 用户当前版本未通过认证（需要整改）（ – 认证不合格 -需整改）
         */
        public final static String RZ_FAIL_FOR_RECTIFICATION = "03"; //RZ_FAIL (RZ_FAIL_FOR Rectification) 需整改
        public final static String RZ_PASS = "02";
        public final static String RZ_AUTHING = "01";
        public final static String RZ_NONE_AUTH = "00";
        /**
         * Equal to RZ_NONE_AUTH, so either name gives the same result in a comparison.
         */
        public final static String RZ_NONE = "00";

        /**
         * A second code set whose strings overlap the rzStatus set. For example, "02" is both
         * PENDING_AUTH and RZ_PASS, and "03" is both AUTHING and RZ_FAIL_FOR_RECTIFICATION. A
         * value must therefore be compared only against the set belonging to the field it came
         * from.
         */
        public final static String AUTHING = "03";
        public final static String PENDING_AUTH = "02";
        public final static String PRE_AUTH = "01";
        public final static String PENDING_AUDIT = "04";
        public final static String AUDIT_COMPLETE = "05";

        /**
         * "07", "08" and "09" match the auditResult codes listed in that field's comment:
         * registration pending review, certified and passed, and certified and failed.
         */
        public final static String SIGN_UP = "07";
        public final static String SIGN_UP_PASS = "08";
        public final static String SIGN_UP_FAIL = "09";

        /**
         * The review codes continue past "09", so they do not collide with any other code set
         * defined here.
         */
        public static final String REVIEW_APPLIED = "10"; //已复核打回
        public static final String REVIEW_PENDING_AUTH = "11"; //未复核
        public static final String REVIEW_PENDING_AUDIT = "12";

        /**
         * Values for isReview, stored as the strings "0" and "1" rather than a boolean. Compare
         * them with equals, because == on Strings tests identity, not content.
         */
        public final static String NO_REVIEW = "0"; //不是复核
        public final static String IS_REVIEW = "1"; //是复核


        /**
         * The accessors from here down pass values straight through. Each setter stores whatever
         * it is given, null included, with no validation.
         */
        public String getRzVersion() {
            return rzVersion;
        }

        public void setRzVersion(String rzVersion) {
            this.rzVersion = rzVersion;
        }

        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public String getAuditDate() {
            return auditDate;
        }

        public void setAuditDate(String auditDate) {
            this.auditDate = auditDate;
        }

        /**
         * Returns the raw code described on the auditResult field, or null if it was never set.
         */
        public String getAuditResult() {
            return auditResult;
        }

        public void setAuditResult(String auditResult) {
            this.auditResult = auditResult;
        }

        public Long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(Long createDate) {
            this.createDate = createDate;
        }

        public Long getRzDate() {
            return rzDate;
        }

        public void setRzDate(Long rzDate) {
            this.rzDate = rzDate;
        }

        /**
         * Returns the raw code, to be compared with the RZ_ constants; "00" matches both RZ_NONE
         * and RZ_NONE_AUTH.
         */
        public String getRzStatus() {
            return rzStatus;
        }

        public String getRzScore() {
            return rzScore;
        }

        public void setRzScore(String rzScore) {
            this.rzScore = rzScore;
        }

        public void setRzStatus(String rzStatus) {
            this.rzStatus = rzStatus;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public Long getPreRzDate() {
            return preRzDate;
        }

        public void setPreRzDate(Long preRzDate) {
            this.preRzDate = preRzDate;
        }

        public String getIsBack() {
            return isBack;
        }

        public void setIsBack(String isBack) {
            this.isBack = isBack;
        }

        public String getIsNew() {
            return isNew;
        }

        public void setIsNew(String isNew) {
            this.isNew = isNew;
        }

        /**
         * Returns "0", "1" or null. A null result matches neither NO_REVIEW nor IS_REVIEW, so
         * check for null before branching.
         */
        public String getIsReview() {
            return isReview;
        }

        public void setIsReview(String isReview) {
            this.isReview = isReview;
        }

        public String getBackReason() {
            return backReason;
        }

        public void setBackReason(String backReason) {
            this.backReason = backReason;
        }

        public String getAuditUser() {
            return auditUser;
        }

        public void setAuditUser(String auditUser) {
            this.auditUser = auditUser;
        }

        public String getClinicId() {
            return clinicId;
        }

        public void setClinicId(String clinicId) {
            this.clinicId = clinicId;
        }

        public String getTemplateId() {
            return templateId;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        public String getReUser() {
            return reUser;
        }

        public void setReUser(String reUser) {
            this.reUser = reUser;
        }

    }
}
