/*
 * Holds one first-level treatment type, with its code, id and name behind getters and setters, and
 * a public isSelected flag for selection state.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class ToothFirstHandleProjectBean implements Serializable{
private String treatmentTypeCode;

private String treatmentTypeId;

private String treatmentTypeName;

    /**
     * Starts false; no getter or setter covers it, so it is read and written directly as a public
     * field.
     */
    public boolean isSelected = false; // 是否选中

    public String getTreatmentTypeCode() {
        return treatmentTypeCode;
    }

    public String getTreatmentTypeId() {
        return treatmentTypeId;
    }

    public String getTreatmentTypeName() {
        return treatmentTypeName;
    }

    public void setTreatmentTypeCode(String treatmentTypeCode) {
        this.treatmentTypeCode = treatmentTypeCode;
    }

    public void setTreatmentTypeId(String treatmentTypeId) {
        this.treatmentTypeId = treatmentTypeId;
    }

    public void setTreatmentTypeName(String treatmentTypeName) {
        this.treatmentTypeName = treatmentTypeName;
    }


}
