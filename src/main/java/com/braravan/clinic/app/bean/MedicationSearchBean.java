/*
 * Holds one searchable goods entry as eleven text fields, each with a plain getter and setter and
 * no other logic. Purchase and retail price are kept as separate Strings, so any margin or
 * comparison between them must be parsed and computed by the caller.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class MedicationSearchBean implements Serializable {
    private String clinicId;
    private String goodsCode;
    /**
     * This field sits alongside goodsName as an independent value. Nothing here derives one from
     * the other, so either may be null while the other is set.
     */
    private String goodsCommonName;
    private String goodsDispenseUnitName;
    private String goodsId;
    private String goodsName;
    private String goodsPackageSpec;
    private String goodsPurchasePrice;
    private String goodsRetailPrice;
    /**
     * Store and dispense unit names are separate text fields, and this class holds no conversion
     * factor between them.
     */
    private String goodsStoreUnitName;
    /**
     * The type is stored as a readable name, not a code, and is not checked against any fixed
     * list.
     */
    private String goodsTypeName;

    public String getClinicId() {
        return clinicId;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsCommonName() {
        return goodsCommonName;
    }

    public String getGoodsDispenseUnitName() {
        return goodsDispenseUnitName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPackageSpec() {
        return goodsPackageSpec;
    }

    public String getGoodsPurchasePrice() {
        return goodsPurchasePrice;
    }

    public String getGoodsRetailPrice() {
        return goodsRetailPrice;
    }

    public String getGoodsStoreUnitName() {
        return goodsStoreUnitName;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setClinicId(String clinicId) {
        this.clinicId = clinicId;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setGoodsCommonName(String goodsCommonName) {
        this.goodsCommonName = goodsCommonName;
    }

    public void setGoodsDispenseUnitName(String goodsDispenseUnitName) {
        this.goodsDispenseUnitName = goodsDispenseUnitName;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPackageSpec(String goodsPackageSpec) {
        this.goodsPackageSpec = goodsPackageSpec;
    }

    public void setGoodsPurchasePrice(String goodsPurchasePrice) {
        this.goodsPurchasePrice = goodsPurchasePrice;
    }

    public void setGoodsRetailPrice(String goodsRetailPrice) {
        this.goodsRetailPrice = goodsRetailPrice;
    }

    public void setGoodsStoreUnitName(String goodsStoreUnitName) {
        this.goodsStoreUnitName = goodsStoreUnitName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }
}
