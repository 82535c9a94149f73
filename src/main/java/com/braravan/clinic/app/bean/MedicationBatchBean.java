/*
 * Holds one inventory batch record as seventeen text fields, with a matching getter and setter for
 * each and no logic beyond storing and returning values. Every field is a String, including price,
 * quantity and date, so any arithmetic, comparison or date handling must parse the text where it
 * is used. Implementing Serializable lets a whole record pass through Java serialization, which
 * works because every field is a String.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class MedicationBatchBean implements Serializable {
    private String addUserName;
    private String batchNum;
    private String clinicId;
    private String goodsCode;
    private String goodsDispenseUnitName;
    private String goodsDosageName;
    private String goodsId;
    private String goodsName;
    private String goodsPackageSpec;
    /**
     * Price is text, not a number, so a value such as "12.50" keeps whatever digits and format it
     * was given. Callers that need a sum must parse it first and handle null or non-numeric text
     * themselves.
     */
    private String goodsPurchasePrice;
    private String goodsStoreUnitName;
    /**
     * Quantity is also text. An unset field stays null rather than 0, so readers must treat null
     * separately from a zero count.
     */
    private String goodsStoreUnitQty;
    private String inventoryItemId;
    private String manufactorName;
    /**
     * The flag is an opaque string. This class checks no value, so whatever codes callers use pass
     * through unchanged.
     */
    private String stocktakeFlag;
    /**
     * Date text is kept exactly as supplied, with no parsing or format check, so any comparison on
     * it is a string comparison unless the caller parses it.
     */
    private String validDate;
    private String vendorName;

    public String getAddUserName() {
        return addUserName;
    }

    public String getBatchNum() {
        return batchNum;
    }

    public String getClinicId() {
        return clinicId;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsDispenseUnitName() {
        return goodsDispenseUnitName;
    }

    public String getGoodsDosageName() {
        return goodsDosageName;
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

    public String getGoodsStoreUnitName() {
        return goodsStoreUnitName;
    }

    public String getGoodsStoreUnitQty() {
        return goodsStoreUnitQty;
    }

    public String getInventoryItemId() {
        return inventoryItemId;
    }

    public String getManufactorName() {
        return manufactorName;
    }

    public String getStocktakeFlag() {
        return stocktakeFlag;
    }

    public String getValidDate() {
        return validDate;
    }

    public String getVendorName() {
        return vendorName;
    }

    /**
     * Each setter stores the reference as given, including null or empty text. Nothing is trimmed
     * or validated here.
     */
    public void setAddUserName(String addUserName) {
        this.addUserName = addUserName;
    }

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    public void setClinicId(String clinicId) {
        this.clinicId = clinicId;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setGoodsDispenseUnitName(String goodsDispenseUnitName) {
        this.goodsDispenseUnitName = goodsDispenseUnitName;
    }

    public void setGoodsDosageName(String goodsDosageName) {
        this.goodsDosageName = goodsDosageName;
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

    public void setGoodsStoreUnitName(String goodsStoreUnitName) {
        this.goodsStoreUnitName = goodsStoreUnitName;
    }

    public void setGoodsStoreUnitQty(String goodsStoreUnitQty) {
        this.goodsStoreUnitQty = goodsStoreUnitQty;
    }

    public void setInventoryItemId(String inventoryItemId) {
        this.inventoryItemId = inventoryItemId;
    }

    public void setManufactorName(String manufactorName) {
        this.manufactorName = manufactorName;
    }

    public void setStocktakeFlag(String stocktakeFlag) {
        this.stocktakeFlag = stocktakeFlag;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }
}
