/*
 * Holds a user's points overview as a Result with account level, point totals, hint text and a
 * list of level entries. Most fields are private, behind getters and setters that assign and
 * return values directly, while notClaimed and sumIntegral are public fields set without
 * accessors. Point counts are ints that read 0 when unset, while texts and the list read null.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.ClinicCreditsBean;

import java.util.List;

public class CreditsOverrideResponse extends BaseResponse<CreditsOverrideResponse.Result> {

    /**
     * Result is a non-static inner class, so an instance only exists bound to an enclosing
     * CreditsOverrideResponse.
     */
    public class Result {

        private String casUserAccountLevel;
        private int casUserPointAll;
        private String casUserWanlitongStatus;
        private String casUserid;
        private int clinicPointAll;
        private int clinicPointBalance;
        private String hintInfo;
        private int integralAvai;
        private String isOpenExchange;
        /**
         * levels is stored and returned as the same List given to setLevels, so changes made
         * through either reference show up in this Result.
         */
        private List<ClinicCreditsBean> levels;
        private String userId;
        /**
         * wltPoint is kept apart from clinicPointAll and casUserPointAll, and nothing in this
         * class sums or compares these counts.
         */
        private int wltPoint;

        public String getCasUserAccountLevel() {
            return casUserAccountLevel;
        }

        public int getCasUserPointAll() {
            return casUserPointAll;
        }

        public String getCasUserWanlitongStatus() {
            return casUserWanlitongStatus;
        }

        public String getCasUserid() {
            return casUserid;
        }

        public int getClinicPointAll() {
            return clinicPointAll;
        }

        public int getClinicPointBalance() {
            return clinicPointBalance;
        }

        public String getHintInfo() {
            return hintInfo;
        }

        public int getIntegralAvai() {
            return integralAvai;
        }

        public String getIsOpenExchange() {
            return isOpenExchange;
        }

        public List<ClinicCreditsBean> getLevels() {
            return levels;
        }

        public String getUserId() {
            return userId;
        }

        public int getWltPoint() {
            return wltPoint;
        }

        /**
         * Setters store the passed value unchanged, with no range or null checks, so negative
         * counts or null texts are kept as given.
         */
        public void setCasUserAccountLevel(String casUserAccountLevel) {
            this.casUserAccountLevel = casUserAccountLevel;
        }

        public void setCasUserPointAll(int casUserPointAll) {
            this.casUserPointAll = casUserPointAll;
        }

        public void setCasUserWanlitongStatus(String casUserWanlitongStatus) {
            this.casUserWanlitongStatus = casUserWanlitongStatus;
        }

        public void setCasUserid(String casUserid) {
            this.casUserid = casUserid;
        }

        public void setClinicPointAll(int clinicPointAll) {
            this.clinicPointAll = clinicPointAll;
        }

        public void setClinicPointBalance(int clinicPointBalance) {
            this.clinicPointBalance = clinicPointBalance;
        }

        public void setHintInfo(String hintInfo) {
            this.hintInfo = hintInfo;
        }

        public void setIntegralAvai(int integralAvai) {
            this.integralAvai = integralAvai;
        }

        public void setIsOpenExchange(String isOpenExchange) {
            this.isOpenExchange = isOpenExchange;
        }

        public void setLevels(List<ClinicCreditsBean> levels) {
            this.levels = levels;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setWltPoint(int wltPoint) {
            this.wltPoint = wltPoint;
        }

        /**
         * 待领取积分 and 累计积分, read as text by CreditsTaskActivity; null when not sent.
         */
        public String notClaimed;
        public String sumIntegral;
    }
}
