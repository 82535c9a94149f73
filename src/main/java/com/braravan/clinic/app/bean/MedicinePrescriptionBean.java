/*
 * Holds one prescription line as eleven text fields, with a getter and setter for each and no
 * computed values. Quantity, total price, date and status all come in and go out as Strings
 * exactly as set. Validation and arithmetic are therefore left to callers.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class MedicinePrescriptionBean implements Serializable {
    private String drugName;
    private String drugPackageSpec;
    private String drugSource;
    private String drugUnit;
    private String empiId;
    private String patientName;
    private String recipeCode;
    private String recipeDate;
    private String saleDrugRecipeQty;
    /**
     * Status is free text. This class defines no allowed values and maps nothing to labels, unlike
     * the entry-method lookup in MedicationInOutBean.
     */
    private String status;
    /**
     * The total price is not derived from saleDrugRecipeQty, so the two can disagree if they are
     * set separately.
     */
    private String totalPrice;

    public String getDrugName() {
        return drugName;
    }

    public String getDrugPackageSpec() {
        return drugPackageSpec;
    }

    public String getDrugSource() {
        return drugSource;
    }

    public String getDrugUnit() {
        return drugUnit;
    }

    public String getEmpiId() {
        return empiId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getRecipeCode() {
        return recipeCode;
    }

    public String getRecipeDate() {
        return recipeDate;
    }

    public String getSaleDrugRecipeQty() {
        return saleDrugRecipeQty;
    }

    public String getStatus() {
        return status;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public void setDrugPackageSpec(String drugPackageSpec) {
        this.drugPackageSpec = drugPackageSpec;
    }

    public void setDrugSource(String drugSource) {
        this.drugSource = drugSource;
    }

    public void setDrugUnit(String drugUnit) {
        this.drugUnit = drugUnit;
    }

    public void setEmpiId(String empiId) {
        this.empiId = empiId;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setRecipeCode(String recipeCode) {
        this.recipeCode = recipeCode;
    }

    public void setRecipeDate(String recipeDate) {
        this.recipeDate = recipeDate;
    }

    public void setSaleDrugRecipeQty(String saleDrugRecipeQty) {
        this.saleDrugRecipeQty = saleDrugRecipeQty;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
