/*
 * Holds nine public text fields, among them a charge id, pay type and total money. It has no
 * methods, so code reads and writes the fields directly.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class MobileChangePayRefundBean implements Serializable {
    public String chargeId;
    public String clinicId;
    public String empiId;
    public String empiName;
    public String mobilePhoneNumber;
    public String patientGender;
    public String patientNo;
    public String payType;
    public String totalMoney;
}
