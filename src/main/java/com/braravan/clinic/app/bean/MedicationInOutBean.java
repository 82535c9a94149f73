/*
 * Holds one stock movement record as text fields with getters and setters, and derives one value
 * from them. getInOutTypeName turns the entryMethod code into a display label. Only entryMethod
 * feeds that label, so a call to setEntryMethod changes what the next getInOutTypeName call
 * returns. All values are Strings, including quantity and prices, so any arithmetic on them needs
 * parsing by the caller.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 出入库单信息实体类
 */
public class MedicationInOutBean implements Serializable {
    private String batchNum;
    private String clinicId;
    /**
     * This field is public and has no getter or setter, unlike the others, so code reads and
     * writes it directly on the object.
     */
    public String drugUnit;
    private String entryDate;
    private String entryMethod;
    private String entryNo;
    private String entryQty;
    private String entryUser;
    private String goodsDispenseUnitName;
    private String goodsName;
    private String goodsPackageSpec;
    private String goodsPurchasePrice;
    private String goodsStoreUnitName;
    private String manufactorName;
    /**
     * The total is stored as given, not computed from entryQty and goodsPurchasePrice, so nothing
     * here keeps the three values consistent.
     */
    private String totalPrice;
    private String vendorName;

    public String getBatchNum() {
        return batchNum;
    }

    public String getClinicId() {
        return clinicId;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public String getEntryMethod() {
        return entryMethod;
    }

    public String getEntryNo() {
        return entryNo;
    }

    public String getEntryQty() {
        return entryQty;
    }

    public String getEntryUser() {
        return entryUser;
    }

    public String getGoodsDispenseUnitName() {
        return goodsDispenseUnitName;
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

    public String getGoodsStoreUnitName() {
        return goodsStoreUnitName;
    }

    /**
     * Maps the code by exact, case-sensitive string match: "0" gives 入库, "1" gives 出库, "2" gives
     * 盘点, "3" gives 发药 and "4" gives 退药. For example, entryMethod "3" yields 发药. Any other text
     * falls to the default and yields an empty label, including " 3" with a space or an empty
     * string.
     */
    public String getInOutTypeName() {
        // This check is needed because a switch on a null String throws NullPointerException. With
        // it, a null code yields an empty label instead.
        if (this.entryMethod == null) {
            return "";
        }
        switch (this.entryMethod) {
            case "0":
                return "入库";
            case "1":
                return "出库";
            case "2":
                return "盘点";
            case "3":
                return "发药";
            case "4":
                return "退药";
            default:
                return "";
        }
    }

    public String getManufactorName() {
        return manufactorName;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    public void setClinicId(String clinicId) {
        this.clinicId = clinicId;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public void setEntryMethod(String entryMethod) {
        this.entryMethod = entryMethod;
    }

    public void setEntryNo(String entryNo) {
        this.entryNo = entryNo;
    }

    public void setEntryQty(String entryQty) {
        this.entryQty = entryQty;
    }

    public void setEntryUser(String entryUser) {
        this.entryUser = entryUser;
    }

    public void setGoodsDispenseUnitName(String goodsDispenseUnitName) {
        this.goodsDispenseUnitName = goodsDispenseUnitName;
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

    public void setGoodsStoreUnitName(String goodsStoreUnitName) {
        this.goodsStoreUnitName = goodsStoreUnitName;
    }

    public void setManufactorName(String manufactorName) {
        this.manufactorName = manufactorName;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }
}
