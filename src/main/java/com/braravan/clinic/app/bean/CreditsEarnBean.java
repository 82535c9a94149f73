/*
 * Holds one points-earning log entry: the rule event that caused it, the points awarded, its
 * dates, its source and the related record. Event codes and point amounts are ints, so they read
 * as 0 when not set.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class CreditsEarnBean  implements Serializable {

    public String userId;
    public int ruleEvent;
    public String ruleEventName;
    public String logDate;
    public int integral;
    public String logDay;
    public String invateUserId;
    public String ruleDesc;
    public String id;
    public int hash1024;
    public String expiredDay;
    public int triggerRuleEvent;
    public String source;
    public String triggerRuleEventName;
    public String relatedTable;
    public String relatedId;
    public String sourceDesc;
    public int triggerIntegral;
}
