/*
 * Holds an execution-order code and a commission-method code, both kept as strings.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 退方（）医嘱表名
 */
public class ExeAdviceOrderBean implements Serializable {
    //执行顺序（1：先执行后收费 2：先收费后执行）
    public String executionOrder;
    //收佣方式（1：金额 2：百分比 3:不设置）
    public String commissionMethod;
    //执行顺序值
    public static final String ORDER_EXEC_BEFORE_PAID = "1";
    /**
     * The value "2" means charge first and execute afterwards, matching the executionOrder
     * comment.
     */
    public static final String ORDER_EXEC_AFTER_PAID = "2";
}
