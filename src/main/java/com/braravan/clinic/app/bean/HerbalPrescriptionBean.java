/*
 * Represents one herbal prescription: header data such as dosage count, frequency, how to take it
 * and advice, plus the herb lines in recipeCnList and extra fee items in recipeTreatmentList.
 * fromJson and toJson move the whole tree through Gson, nested lists included, so the fields of
 * HerbalMedicineBean and RecipeExtraFeeBean travel with it. isCharged works out from two int flags
 * whether the prescription has been paid for or dispensed. Every other method stores or returns a
 * field unchanged.
 */
package com.braravan.clinic.app.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class HerbalPrescriptionBean implements Serializable {

    //0,内服
    public static final int USE_STYLE_EAT = 0;

    public String acographyId;
    public String recipeId;
    /**
     * An int, unlike the other name-like fields, so it reads 0 when absent from the JSON.
     */
    public int recipeName;
    public int delFlag;

    public String agentQty;
    public String useNum;
    public String useUnit;
    public String drugType;
    public String frequencyId; //服药频率ID
    public String frequencyName; //服药频率名称
    public int eatRequire; //服药法
    public String processingProject; //加工方式
    public String advice;
    public String totalPrice;

    /**
     * Both flags are ints that default to 0, which counts as neither paid nor sent.
     */
    public int isPay; //是否收费,0未收,1:已经收费
    public int isSend; //是否发药,0:未发,1:已经发

    // 单个处方的药品
    public List<HerbalMedicineBean> recipeCnList;

    public List<RecipeExtraFeeBean> recipeTreatmentList;

    /**
     * Also deserializes the nested lists. A list missing from the JSON stays null rather than
     * empty, so callers must null-check recipeCnList and recipeTreatmentList.
     */
    public static HerbalPrescriptionBean fromJson(String jsonStr) {
        Gson gson = new Gson();
        HerbalPrescriptionBean herbalPrescription = gson.fromJson(jsonStr, HerbalPrescriptionBean.class);
        return herbalPrescription;
    }

    public String getAcographyId() {
        return acographyId;
    }

    public String getAdvice() {
        return advice;
    }

    public String getAgentQty() {
        return agentQty;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public String getDrugType() {
        return drugType;
    }

    public int getEatRequire() {
        return eatRequire;
    }

    public String getFrequencyId() {
        return frequencyId;
    }

    public String getFrequencyName() {
        return frequencyName;
    }

    public String getProcessingProject() {
        return processingProject;
    }

    /**
     * Returns the stored list itself, so edits made through it change this prescription.
     */
    public List<HerbalMedicineBean> getRecipeCnList() {
        return recipeCnList;
    }

    public String getRecipeId() {
        return recipeId;
    }

    public int getRecipeName() {
        return recipeName;
    }

    public List<RecipeExtraFeeBean> getRecipeTreatmentList() {
        return recipeTreatmentList;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getUseNum() {
        return useNum;
    }

    public String getUseUnit() {
        return useUnit;
    }

    /**
     * True when either flag is non-zero: isPay 0 with isSend 1 returns true, and only both at 0
     * returns false. Any non-zero value counts, not only 1.
     */
    public boolean isCharged() {
        return isPay != 0 || isSend != 0;
    }

    public void setAcographyId(String acographyId) {
        this.acographyId = acographyId;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public void setAgentQty(String agentQty) {
        this.agentQty = agentQty;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setDrugType(String drugType) {
        this.drugType = drugType;
    }

    public void setEatRequire(int eatRequire) {
        this.eatRequire = eatRequire;
    }

    public void setFrequencyId(String frequencyId) {
        this.frequencyId = frequencyId;
    }

    public void setFrequencyName(String frequencyName) {
        this.frequencyName = frequencyName;
    }

    public void setProcessingProject(String processingProject) {
        this.processingProject = processingProject;
    }

    public void setRecipeCnList(List<HerbalMedicineBean> recipeCnList) {
        this.recipeCnList = recipeCnList;
    }

    public void setRecipeId(String recipeId) {
        this.recipeId = recipeId;
    }

    public void setRecipeName(int recipeName) {
        this.recipeName = recipeName;
    }

    public void setRecipeTreatmentList(List<RecipeExtraFeeBean> recipeTreatmentList) {
        this.recipeTreatmentList = recipeTreatmentList;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUseNum(String useNum) {
        this.useNum = useNum;
    }

    public void setUseUnit(String useUnit) {
        this.useUnit = useUnit;
    }

    /**
     * Serializes the instance fields, including both lists and every HerbalMedicineBean in them,
     * using their raw field values.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
