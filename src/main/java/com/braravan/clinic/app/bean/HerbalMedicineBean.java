/*
 * Represents one herbal drug line in a prescription, with dose, unit, footnote, price and stock
 * data, and converts it to and from JSON with Gson. Identity depends on drugId alone: equals and
 * hashCode both use it, so collections treat two beans with the same drugId as one entry.
 * compareTo orders beans by useCount, highest first. getDrugDose returns the dose after passing it
 * through MoneyUtils.toPlainNumber, while the field and its setter hold the raw text.
 */
package com.braravan.clinic.app.bean;

import com.google.gson.Gson;
import com.braravan.clinic.app.utils.MoneyUtils;

import java.io.Serializable;

public class HerbalMedicineBean implements Serializable, Comparable<HerbalMedicineBean> {
    public String drugId;

    public String drugUnitId;

    /**
     * A primitive int, so it reads 0 when absent from the JSON.
     */
    public int drugSource;

    // 处方中药id
    public String recipeCnId;

    // 剂量单位名称
    public String drugUnitName;

    // 草药名称
    public String drugName;

    // 草药计量
    public String drugDose;

    //特殊煎法主键
    public String footnote;

    public String footnoteName;

    // 单价
    public String unitPrice;

    // 在库数量
    public float inventoryCount;

    // 使用次数, 用于排序
    public int useCount;

    public String drugDoseTemp;

    public String dispenseUnitName;
    public String drugPackageSpec;
    public String drugStoreUnitQty;
    public String drugType;
    public String dicRecipeUnit;
    public String dicRecipeRate;
    public String dicStoreUnit;
    public String dicStoreRate;
    public String storeUnitName;
    /**
     * A float kept separately from inventoryCount. No method in this class sets one from the
     * other.
     */
    public float realInventoryCount;

    /**
     * Equal only when the other object is a HerbalMedicineBean whose drugId is non-null and
     * matches this one's. Two beans that both have a null drugId are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof HerbalMedicineBean) {
            HerbalMedicineBean medicineBean = (HerbalMedicineBean) o;
            if (medicineBean.drugId != null) {
                return medicineBean.drugId.equals(drugId);
            }
        }
        return false;
    }

    /**
     * Uses the same drugId as equals, so equal beans share a hash code. A null drugId hashes to 0.
     */
    @Override
    public int hashCode() {
        return drugId != null ? drugId.hashCode() : 0;
    }

    /**
     * Builds a new Gson on each call. Malformed JSON raises JsonSyntaxException, and fields
     * missing from the JSON keep their Java defaults, null or 0.
     */
    public static HerbalMedicineBean fromJson(String jsonStr) {
        Gson gson = new Gson();
        HerbalMedicineBean medicineBean = gson.fromJson(jsonStr, HerbalMedicineBean.class);
        return medicineBean;
    }

    /**
     * Goes through MoneyUtils.toPlainNumber, so the returned text can differ from what setDrugDose
     * stored. It can also differ from what toJson writes, because toJson serializes the raw field.
     */
    public String getDrugDose() {
        return MoneyUtils.toPlainNumber(drugDose);
    }

    public String getDrugId() {
        return drugId;
    }

    public String getDrugName() {
        return drugName;
    }

    public int getDrugSource() {
        return drugSource;
    }

    public String getDrugUnitId() {
        return drugUnitId;
    }

    public String getDrugUnitName() {
        return drugUnitName;
    }

    public String getFootnote() {
        return footnote;
    }

    public String getFootnoteName() {
        return footnoteName;
    }

    public float getInventoryCount() {
        return inventoryCount;
    }

    public String getRecipeCnId() {
        return recipeCnId;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public int getUseCount() {
        return useCount;
    }

    public void setDrugDose(String drugDose) {
        this.drugDose = drugDose;
    }

    public void setDrugId(String drugId) {
        this.drugId = drugId;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public void setDrugSource(int drugSource) {
        this.drugSource = drugSource;
    }

    public void setDrugUnitId(String drugUnitId) {
        this.drugUnitId = drugUnitId;
    }

    public void setDrugUnitName(String drugUnitName) {
        this.drugUnitName = drugUnitName;
    }

    public void setFootnote(String footnote) {
        this.footnote = footnote;
    }

    public void setFootnoteName(String footnoteName) {
        this.footnoteName = footnoteName;
    }

    public void setInventoryCount(float inventoryCount) {
        this.inventoryCount = inventoryCount;
    }

    public void setRecipeCnId(String recipeCnId) {
        this.recipeCnId = recipeCnId;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    /**
     * Gson writes the instance fields. Static and transient fields are left out by default.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Sorts by descending useCount. With counts 5 and 3, the bean with 5 gets -1 and comes first.
     * Equal counts give 0, so a stable sort such as Collections.sort keeps their relative order.
     */
    @Override
    public int compareTo(HerbalMedicineBean o) {
        int res = 0;
        if (useCount < o.useCount) {
            res = 1;
        } else if (useCount > o.useCount) {
            res = -1;
        }
        return res;
    }
}
