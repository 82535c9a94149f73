/*
 * Models a page of points records: CreditsResult carries the paging values and the list of
 * CreditGetBean entries. CreditsResult is a non-static inner class tied to an enclosing response,
 * while CreditGetBean is static and can be created on its own.
 */
package com.braravan.clinic.app.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 积分兑换 积分获取列表
 */
public class CreditsGetResponse extends BaseResponse<CreditsGetResponse.CreditsResult> {
    public class CreditsResult {
        public int firstPageNo;
        /**
         * hasNextPage reads false and the page counts read 0 when they are never set.
         */
        public boolean hasNextPage;
        public int totalPages;
        public int totalCount;
        public int nextPageNo;
        public int prevPageNo;
        public List<CreditGetBean> result;

    }

    /**
     * Holds one record's points amount and its date, rule event and source texts behind plain
     * getters and setters. integral defaults to 0 and every String to null.
     */
    public static class CreditGetBean implements Serializable {

        private int integral;

        private String logDay;

        private String logDayDate;

        private String ruleEventName;

        private String source;

        private String sourceDesc;

        public int getIntegral() {
            return integral;
        }

        public String getLogDay() {
            return logDay;
        }

        public String getLogDayDate() {
            return logDayDate;
        }

        public String getRuleEventName() {
            return ruleEventName;
        }

        public String getSource() {
            return source;
        }

        public String getSourceDesc() {
            return sourceDesc;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public void setLogDay(String logDay) {
            this.logDay = logDay;
        }

        public void setLogDayDate(String logDayDate) {
            this.logDayDate = logDayDate;
        }

        public void setRuleEventName(String ruleEventName) {
            this.ruleEventName = ruleEventName;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setSourceDesc(String sourceDesc) {
            this.sourceDesc = sourceDesc;
        }
    }
}
