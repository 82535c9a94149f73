/*
 * Models a reply describing appointment pools as a two-level tree. Result holds the schedules,
 * each schedule holds its time spans, and both levels carry start and end times as strings plus
 * enableCount and totalCount. The three classes are non-static inner classes, so creating one
 * directly takes an enclosing response instance.
 */
package com.braravan.clinic.app.model.response;

import java.util.List;

public class DoctorScheduleDetailResponse extends BaseResponse<DoctorScheduleDetailResponse.Result> {

    public class Result {
        /**
         * May be null when the reply has no schedules, so callers should check it before
         * iterating.
         */
        private List<DoctorScheduleBean> apptPoolDetailInfos;

        public List<DoctorScheduleBean> getApptPoolDetailInfos() {
            return apptPoolDetailInfos;
        }

        public void setApptPoolDetailInfos(List<DoctorScheduleBean> apptPoolDetailInfos) {
            this.apptPoolDetailInfos = apptPoolDetailInfos;
        }
    }

    /**
     * One schedule block with its own counts and the finer time spans inside it.
     */
    public class DoctorScheduleBean {
        /**
         * enableCount and totalCount are separate ints, and nothing here checks that one stays
         * within the other. Both read 0 when unset.
         */
        private int enableCount;
        /**
         * Start and end times are strings in the server's format, so ordering or comparing them
         * needs a parse.
         */
        private String scheduleEndTime;
        private String scheduleId;
        private String scheduleName;
        private String scheduleStartTime;
        private int totalCount;
        /**
         * Slots inside this schedule. This class does not check that the span counts add up to the
         * schedule's counts.
         */
        private List<DoctorScheduleTimeSpanBean> apptPoolDetailInfoTimeSpans;

        public List<DoctorScheduleTimeSpanBean> getApptPoolDetailInfoTimeSpans() {
            return apptPoolDetailInfoTimeSpans;
        }

        public int getEnableCount() {
            return enableCount;
        }

        public String getScheduleEndTime() {
            return scheduleEndTime;
        }

        public String getScheduleId() {
            return scheduleId;
        }

        public String getScheduleName() {
            return scheduleName;
        }

        public String getScheduleStartTime() {
            return scheduleStartTime;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setApptPoolDetailInfoTimeSpans(List<DoctorScheduleTimeSpanBean> apptPoolDetailInfoTimeSpans) {
            this.apptPoolDetailInfoTimeSpans = apptPoolDetailInfoTimeSpans;
        }

        public void setEnableCount(int enableCount) {
            this.enableCount = enableCount;
        }

        public void setScheduleEndTime(String scheduleEndTime) {
            this.scheduleEndTime = scheduleEndTime;
        }

        public void setScheduleId(String scheduleId) {
            this.scheduleId = scheduleId;
        }

        public void setScheduleName(String scheduleName) {
            this.scheduleName = scheduleName;
        }

        public void setScheduleStartTime(String scheduleStartTime) {
            this.scheduleStartTime = scheduleStartTime;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }

    /**
     * One slot within a schedule. It repeats the same count and time fields, plus its own id.
     */
    public class DoctorScheduleTimeSpanBean {

        private int enableCount;
        private String scheduleEndTime;
        private String scheduleStartTime;
        private String timeSpanId;
        private int totalCount;

        public int getEnableCount() {
            return enableCount;
        }

        public String getScheduleEndTime() {
            return scheduleEndTime;
        }

        public String getScheduleStartTime() {
            return scheduleStartTime;
        }

        public String getTimeSpanId() {
            return timeSpanId;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setEnableCount(int enableCount) {
            this.enableCount = enableCount;
        }

        public void setScheduleEndTime(String scheduleEndTime) {
            this.scheduleEndTime = scheduleEndTime;
        }

        public void setScheduleStartTime(String scheduleStartTime) {
            this.scheduleStartTime = scheduleStartTime;
        }

        public void setTimeSpanId(String timeSpanId) {
            this.timeSpanId = timeSpanId;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }

}
