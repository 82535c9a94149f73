/*
 * Holds the payload of a registration reply: the clinic's base info, relative and absolute file
 * paths, picture details, image root, user id, password, roles and other identifiers, a system
 * time, an SMS uid and a ticket. Every field is private, with a getter and setter that pass the
 * value straight through with no conversion, copying or checks. Nothing in the class ties one
 * field to another, so each must be read and set on its own.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.ClinicBaseInfoBean;

public class RegisterResponse extends BaseResponse<RegisterResponse.Result> {

    public static class Result {
        /**
         * The only non-string field, a nested bean that is null when the reply has none.
         */
        private ClinicBaseInfoBean clinicInfo;
        /**
         * The relative and absolute file paths are both stored as received, and no code here
         * derives one from the other.
         */
        private String relativeFile;
        private String absoluteFile;
        /**
         * The picture type and name are free strings, and nothing here checks them against a fixed
         * set.
         */
        private String picType;
        private String picName;
        /**
         * imageRoot is kept separately from the file paths, and no code here joins them.
         */
        private String imageRoot;
        private String userId;
        private String password;
        /**
         * Roles arrive as a single string, not a list, so any splitting happens outside this
         * class.
         */
        private String userRoles;
        private String casUuid;

        /**
         * The system time stays a string and is not parsed into a time value here.
         */
        private String systime;
        private String smsUid;//短信uid
        private String ticket;

        public String getAbsoluteFile() {
            return absoluteFile;
        }

        public String getCasUuid() {
            return casUuid;
        }

        public ClinicBaseInfoBean getClinicInfo() {
            return clinicInfo;
        }

        public String getImageRoot() {
            return imageRoot;
        }

        /**
         * Returns the password exactly as it was set, with no masking or transformation.
         */
        public String getPassword() {
            return password;
        }

        public String getPicName() {
            return picName;
        }

        public String getPicType() {
            return picType;
        }

        public String getRelativeFile() {
            return relativeFile;
        }

        public String getSmsUid() {
            return smsUid;
        }

        public String getSystime() {
            return systime;
        }

        public String getTicket() {
            return ticket;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserRoles() {
            return userRoles;
        }

        public void setAbsoluteFile(String absoluteFile) {
            this.absoluteFile = absoluteFile;
        }

        public void setCasUuid(String casUuid) {
            this.casUuid = casUuid;
        }

        public void setClinicInfo(ClinicBaseInfoBean clinicInfo) {
            this.clinicInfo = clinicInfo;
        }

        public void setImageRoot(String imageRoot) {
            this.imageRoot = imageRoot;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPicName(String picName) {
            this.picName = picName;
        }

        public void setPicType(String picType) {
            this.picType = picType;
        }

        public void setRelativeFile(String relativeFile) {
            this.relativeFile = relativeFile;
        }

        public void setSmsUid(String smsUid) {
            this.smsUid = smsUid;
        }

        public void setSystime(String systime) {
            this.systime = systime;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserRoles(String userRoles) {
            this.userRoles = userRoles;
        }
    }
}
