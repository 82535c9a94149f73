/*
 * Models a paged reply of patient evaluations for a doctor. Result pairs a PageInfoBean with the
 * list of EvaluationRecord rows, and each row holds the visitor's identity, two float scores, the
 * comment text, the doctor's reply and the schedule date. Both classes are non-static inner
 * classes that implement Serializable.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.PageInfoBean;

import java.io.Serializable;
import java.util.List;

public class DoctorCommntResponse extends BaseResponse<DoctorCommntResponse.Result> {

    /**
     * Being a non-static inner class, Result holds a hidden reference to its enclosing response,
     * and serializing it also needs that enclosing response to be serializable.
     */
    public class Result implements Serializable {
        /**
         * Describes which page the records belong to. Its fields are defined in PageInfoBean.
         */
        private PageInfoBean pageInfo;
        /**
         * The records of the current page only, and null when the reply has none.
         */
        private List<EvaluationRecord> doctorEvaluationRecords;

        public List<EvaluationRecord> getDoctorEvaluationRecords() {
            return doctorEvaluationRecords;
        }

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        public void setDoctorEvaluationRecords(List<EvaluationRecord> doctorEvaluationRecords) {
            this.doctorEvaluationRecords = doctorEvaluationRecords;
        }

        public void setPageInfo(PageInfoBean pageInfo) {
            this.pageInfo = pageInfo;
        }
    }

    /**
     * One patient evaluation of a doctor. The identity fields (userId, empiId, vipName,
     * vipNickName, vipMobile) sit alongside the visit name.
     */
    public class EvaluationRecord implements Serializable {
        private String vipHeadPhotoUrl;
        private String userId;
        private String apptOrderCode;
        private String empiId;
        private String vipName;
        /**
         * Text stays null until the doctor answers, so callers should check it before display.
         */
        private String doctorReply;
        private String acographyId;
        private String vipNickName;
        /**
         * Both scores are floats that read 0.0 when unset. Here an unset score cannot be told
         * apart from a real zero, unlike DoctorEvaluationAllResponse, which defaults scores to -1.
         */
        private float doctorScoreItem1;
        private float doctorScoreItem2;
        private String doctorComment;
        private String vipMobile;
        private String patientVisitName;
        /**
         * A date kept as plain text. Its format comes from the server, and nothing here parses it.
         */
        private String scheduleDate;

        public String getAcographyId() {
            return acographyId;
        }

        public String getApptOrderCode() {
            return apptOrderCode;
        }

        public String getDoctorComment() {
            return doctorComment;
        }

        public String getDoctorReply() {
            return doctorReply;
        }

        public float getDoctorScoreItem1() {
            return doctorScoreItem1;
        }

        public float getDoctorScoreItem2() {
            return doctorScoreItem2;
        }

        public String getEmpiId() {
            return empiId;
        }

        public String getPatientVisitName() {
            return patientVisitName;
        }

        public String getScheduleDate() {
            return scheduleDate;
        }

        public String getUserId() {
            return userId;
        }

        public String getVipHeadPhotoUrl() {
            return vipHeadPhotoUrl;
        }

        public String getVipMobile() {
            return vipMobile;
        }

        public String getVipName() {
            return vipName;
        }

        public String getVipNickName() {
            return vipNickName;
        }

        public void setAcographyId(String acographyId) {
            this.acographyId = acographyId;
        }

        public void setApptOrderCode(String apptOrderCode) {
            this.apptOrderCode = apptOrderCode;
        }

        public void setDoctorComment(String doctorComment) {
            this.doctorComment = doctorComment;
        }

        public void setDoctorReply(String doctorReply) {
            this.doctorReply = doctorReply;
        }

        public void setDoctorScoreItem1(float doctorScoreItem1) {
            this.doctorScoreItem1 = doctorScoreItem1;
        }

        public void setDoctorScoreItem2(float doctorScoreItem2) {
            this.doctorScoreItem2 = doctorScoreItem2;
        }

        public void setEmpiId(String empiId) {
            this.empiId = empiId;
        }

        public void setPatientVisitName(String patientVisitName) {
            this.patientVisitName = patientVisitName;
        }

        public void setScheduleDate(String scheduleDate) {
            this.scheduleDate = scheduleDate;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setVipHeadPhotoUrl(String vipHeadPhotoUrl) {
            this.vipHeadPhotoUrl = vipHeadPhotoUrl;
        }

        public void setVipMobile(String vipMobile) {
            this.vipMobile = vipMobile;
        }

        public void setVipName(String vipName) {
            this.vipName = vipName;
        }

        public void setVipNickName(String vipNickName) {
            this.vipNickName = vipNickName;
        }
    }

}
