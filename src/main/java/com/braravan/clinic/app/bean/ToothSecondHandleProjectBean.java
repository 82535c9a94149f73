/*
 * Holds one second-level treatment item with its codes, name, unit and price, plus a public
 * isSelected flag. Most getters return their field unchanged. The price getter is the exception:
 * it passes the stored text through MoneyUtils.toPlainNumber each time it is read.
 */
package com.braravan.clinic.app.bean;

import com.braravan.clinic.app.utils.MoneyUtils;

import java.io.Serializable;

public class ToothSecondHandleProjectBean implements Serializable{
    private String clinicId;

    /**
     * Int with no initializer, so it reads 0 until assigned; this class gives no meaning to its
     * values.
     */
    private int disabled;

    private String pyCode;

    private String remark;

    private String treatmentCode;

    private String treatmentId;

    private String treatmentName;

    /**
     * Kept exactly as set; only getTreatmentPrice reformats it, and that call never changes the
     * field itself.
     */
    private String treatmentPrice;

    private String treatmentUnit;

    private String treatmentUnitCode;

    private String treatmentUnitName;

    private String wbCode;

    /**
     * Starts false and is read and written directly; no getter or setter covers it.
     */
    public boolean isSelected = false; // 是否选中

    public String getClinicId (){
        return clinicId ;
    }

    public int getDisabled() {
        return disabled;
    }

    public String getPyCode() {
        return pyCode;
    }

    public String getRemark() {
        return remark;
    }

    public String getTreatmentCode() {
        return treatmentCode;
    }

    public String getTreatmentId() {
        return treatmentId;
    }

    public String getTreatmentName() {
        return treatmentName;
    }

    /**
     * Converts on every call rather than caching, so the result follows the current field and any
     * setter call shows on the next read. What comes back for null or non-numeric text is decided
     * by MoneyUtils.toPlainNumber.
     */
    public String getTreatmentPrice() {
        return MoneyUtils.toPlainNumber(treatmentPrice);
    }

    public String getTreatmentUnit() {
        return treatmentUnit;
    }

    public String getTreatmentUnitCode() {
        return treatmentUnitCode;
    }

    public String getTreatmentUnitName() {
        return treatmentUnitName;
    }

    public String getWbCode() {
        return wbCode;
    }

    public void setClinicId(String clinicId) {
        this.clinicId = clinicId;
    }

    public void setDisabled(int disabled) {
        this.disabled = disabled;
    }

    public void setPyCode(String pyCode) {
        this.pyCode = pyCode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTreatmentCode(String treatmentCode) {
        this.treatmentCode = treatmentCode;
    }

    public void setTreatmentId(String treatmentId) {
        this.treatmentId = treatmentId;
    }

    public void setTreatmentName(String treatmentName) {
        this.treatmentName = treatmentName;
    }

    public void setTreatmentPrice(String treatmentPrice) {
        this.treatmentPrice = treatmentPrice;
    }

    public void setTreatmentUnit(String treatmentUnit) {
        this.treatmentUnit = treatmentUnit;
    }

    public void setTreatmentUnitCode(String treatmentUnitCode) {
        this.treatmentUnitCode = treatmentUnitCode;
    }

    public void setTreatmentUnitName(String treatmentUnitName) {
        this.treatmentUnitName = treatmentUnitName;
    }

    public void setWbCode(String wbCode) {
        this.wbCode = wbCode;
    }


}
