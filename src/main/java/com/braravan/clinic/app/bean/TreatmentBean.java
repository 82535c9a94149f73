/*
 * Holds one treatment line of a visit, with prices kept as strings, charge and execute states as
 * ints, and identity by treatmentID alone.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class TreatmentBean implements Serializable {

    public String acographyID; // 超声ID

    public String treatmentID; // 治疗项目id

    public int treatmentQty; // 数量

    public String treatmentPrice = "0"; // 治疗项目价格

    public String treatmentUnit; // 单位

    public int treatmentType; // 治疗项目类型:1-强制，0-非强制

    public String treatmentTotalPrice = "0"; // 总价

    public String clinicId; // 诊所id

    public String addDate; // 添加日期

    public int isExecute; // 是否执行治疗:0-是， 1-否，默认0

    public int chargeStatus; // 是否收费:0-否，1-是

    public String doctorName; // 医生名称

    public String position; // 所属牙位名称

    public String treatmentName;

    public String mdTreatmentID;

    /**
     * Equal only when the argument is a TreatmentBean with a non-null treatmentID matching this
     * one; hashCode hashes the same id, giving 0 when it is null.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof TreatmentBean) {
            TreatmentBean bean = (TreatmentBean) o;
            if (bean.treatmentID != null && bean.treatmentID.equals(this.treatmentID)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return treatmentID != null ? treatmentID.hashCode() : 0;
    }

    /**
     * Any non-zero chargeStatus counts as charged: 1 gives true and 0 gives false.
     */
    public boolean isCharged() {
        return chargeStatus != 0;
    }
}
