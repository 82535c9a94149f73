/*
 * Carries a payment order's transaction number, subject, total and related fields as public
 * strings, with no logic or parsing.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class OrderInfo implements Serializable {

    /**
     * transNo : no12345801
     * subject : 测试
     * totalMoney : 0.08
     */

    public String transNo;
    public String subject;
    public String totalMoney;
    public String defaultPayWay;
    public String validate;
    public String dead_line;

}
