/*
 * Models one page of points records: CreditsResult carries the paging values and a list of
 * CreditConvertBean entries. Each entry holds a points amount with its date, rule event and source
 * texts. Both nested classes are non-static inner classes of the response, so each instance is
 * tied to an enclosing CreditsConvertResponse.
 */
package com.braravan.clinic.app.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 积分兑换 积分获取列表
 */
public class CreditsConvertResponse extends BaseResponse<CreditsConvertResponse.CreditsResult> {

    public class CreditsResult {
        /**
         * The paging fields are ints and a boolean, so an absent value reads 0 or false rather
         * than null.
         */
        public int firstPageNo;
        public boolean hasNextPage;
        public int totalPages;
        public int totalCount;
        public int nextPageNo;
        public int prevPageNo;
        public List<CreditConvertBean> result;
    }

    /**
     * Private fields are reached only through the plain getters and setters below. integral is an
     * int that reads 0 if never set, and each String reads null.
     */
    public class CreditConvertBean implements Serializable {

        private String createDate;

        private int integral;

        private String logDay;

        private String logDayDate;

        private String ruleEventName;

        private String source;

        private String sourceDesc;

        public String getCreateDate() {
            return createDate;
        }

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

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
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
