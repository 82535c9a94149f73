/*
 * One appointment for a clinic health product, held in public fields.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 诊所健康产品的一条预约记录。
 */
public class ClinicProductAppointBean implements Serializable {
    // 预约单号
    public String apptOrderCode;
    /**
     * Id and name of the booked health product.
     */
    public String healthProductId;
    public String healthProductName;
    // 预约人手机号
    public String visitMobile;
    // 预约时间，毫秒
    public long addDate;
    // 有效期截止，"yyyy-MM-dd ..."
    public String validEndDate;
    // 0 已取消，2 待确认到诊，3 已到诊
    public int apptStatus;
}
