/*
 * Holds a user's points and ranking summary as a BaseResponse whose result is the nested Result.
 * Result is a plain holder whose private fields are read and written only through direct getters
 * and setters. Every value except continueEvent is a String, so percentages, ranks and point
 * totals arrive as text and must be parsed by the caller.
 */
package com.braravan.clinic.app.model.response;

public class CreditsAndRankResponse extends BaseResponse<CreditsAndRankResponse.Result> {

    /**
     * Result is a non-static inner class, so each instance is bound to an enclosing
     * CreditsAndRankResponse.
     */
    public class Result {

        /**
         * 今日获取积分
         */
        private String todayIntegral;
        /**
         * 总积分
         */
        private String total;
        /**
         * 连续获取积分的天数
         */
        private String continueDays;
        /**
         * 连续获取积分事件
         */
        private int continueEvent;
        /**
         * 连续获取积分事件的积分
         */
        private String continueIntegral;
        /**
         * 击败了全国多少用户的百分比
         */
        private String downPercent;
        /**
         * 打败全国多少用户的百分比
         */
        private String topPercent;
        /**
         * 还需积分
         */
        private String nextIntegral;
        /**
         * 排名
         */
        private String rankNo;
        /**
         * 排名及提示文案
         */
        private String hintInfo;
        /**
         * 可用积分
         */
        private String integralAvai;
        /**
         * 用户ID
         */
        private String userId;


        /**
         * Getters return the stored values directly. Each String getter returns null until its
         * setter has run, and none supplies a default.
         */
        public String getContinueDays() {
            return continueDays;
        }

        /**
         * continueEvent is the only int field, so it defaults to 0 when never set. A missing value
         * therefore reads the same as an explicit 0, unlike the String fields, which read null.
         */
        public int getContinueEvent() {
            return continueEvent;
        }

        public String getContinueIntegral() {
            return continueIntegral;
        }

        public String getDownPercent() {
            return downPercent;
        }

        public String getHintInfo() {
            return hintInfo;
        }

        public String getIntegralAvai() {
            return integralAvai;
        }

        public String getNextIntegral() {
            return nextIntegral;
        }

        public String getRankNo() {
            return rankNo;
        }

        public String getTodayIntegral() {
            return todayIntegral;
        }

        public String getTopPercent() {
            return topPercent;
        }

        public String getTotal() {
            return total;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Setters assign without checking, so a later call simply replaces the earlier value, and
         * passing null clears a String field.
         */
        public void setContinueDays(String continueDays) {
            this.continueDays = continueDays;
        }

        public void setContinueEvent(int continueEvent) {
            this.continueEvent = continueEvent;
        }

        public void setContinueIntegral(String continueIntegral) {
            this.continueIntegral = continueIntegral;
        }

        public void setDownPercent(String downPercent) {
            this.downPercent = downPercent;
        }

        public void setHintInfo(String hintInfo) {
            this.hintInfo = hintInfo;
        }

        public void setIntegralAvai(String integralAvai) {
            this.integralAvai = integralAvai;
        }

        public void setNextIntegral(String nextIntegral) {
            this.nextIntegral = nextIntegral;
        }

        public void setRankNo(String rankNo) {
            this.rankNo = rankNo;
        }

        public void setTodayIntegral(String todayIntegral) {
            this.todayIntegral = todayIntegral;
        }

        public void setTopPercent(String topPercent) {
            this.topPercent = topPercent;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

}
