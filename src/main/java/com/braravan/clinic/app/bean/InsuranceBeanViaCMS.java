/*
 * Plain holder for one insurance entry's code, names, icons, link, and purchase and coverage
 * figures, all stored as strings in public fields.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class InsuranceBeanViaCMS implements Serializable {
    public String id;//保险id
    public String insuranceCode;//保险代码
    public String insuranceName;//名字
    public String insuranceCorporation;//企业名
    public String listImg;//列表用的图标
    public String miniImg;//通知用的图标
    public String forwardUrl;
    public String purchaseCount;
    public String guaranteePeriodUnit;
    public String guaranteePeriodNum;
    public String remark;
}
