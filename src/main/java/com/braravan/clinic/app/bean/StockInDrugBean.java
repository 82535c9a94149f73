/*
 * Holds one drug line of a stock-in form: identifiers, packaging, prices, batch, expiry and
 * manufacturer, all kept as strings behind getters and setters, plus two public flags for list
 * selection and deletion. Identity rests on drugId alone through equals and hashCode. As a result,
 * sets and list lookups treat two lines for the same drug as one item even when batch, quantity or
 * price differ.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class StockInDrugBean implements Serializable {

    /**
     * Starts as true, so a newly built line counts as selected until something clears it.
     */
    public boolean isSelected = true; // 是否被选中

    /**
     * Only the initial value 0 is set in this class; any other value comes from outside code or
     * deserialization.
     */
    public int delFlag = 0; // 删除标记

    /**
     * Equal only when the argument is a StockInDrugBean whose drugId is non-null and matches this
     * drugId, and every other field is ignored. So two lines with different batch numbers but the
     * same drug compare equal. A null argument, another type, or a null drugId on the argument all
     * give false.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof StockInDrugBean) {
            StockInDrugBean goods = (StockInDrugBean) o;
            if (goods.drugId != null && goods.drugId.equals(this.drugId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hashes drugId alone, matching equals; a null drugId gives 0, so beans that are equal by
     * drugId always get the same hash.
     */
    @Override
    public int hashCode() {
        return drugId != null ? drugId.hashCode() : 0;
    }

    /**
     * 入库单明细Id
     */
    private String inboundItemId;

    /**
     * 入库数量(包装数量)
     */
    private String inQty;

    /**
     * 药品Id
     */
    private String drugId;

    /**
     * 药品名称
     */
    private String drugName;

    /**
     * 包装规格
     */
    private String drugPackageSpec;

    /**
     * 包装单位
     */
    private String drugUnitName;

    /**
     * 包装单位Id
     */
    private String drugUnitId;

    /**
     * 进货价格
     */
    private String drugPurchaseStorePrice;

    /**
     * 零售价格
     */
    private String drugRetailPrice;

    /**
     * 有效期
     */
    private String validDate;

    /**
     * 生产厂家Id
     */
    private String manufactorId;

    /**
     * 生产厂家名称
     */
    private String manufactorName;

    public String getBatchNum() {
        return batchNum;
    }

    public String getDrugId() {
        return drugId;
    }

    public String getDrugName() {
        return drugName;
    }

    public String getDrugPackageSpec() {
        return drugPackageSpec;
    }

    public String getDrugPurchaseStorePrice() {
        return drugPurchaseStorePrice;
    }

    public String getDrugRetailPrice() {
        return drugRetailPrice;
    }

    public String getDrugUnitId() {
        return drugUnitId;
    }

    public String getDrugUnitName() {
        return drugUnitName;
    }

    public String getInQty() {
        return inQty;
    }

    public String getInboundItemId() {
        return inboundItemId;
    }

    public String getManufactorId() {
        return manufactorId;
    }

    public String getManufactorName() {
        return manufactorName;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getValidDate() {
        return validDate;
    }

    /**
     * 批号
     */
    private String batchNum;

    /**
     * 单位价格
     */
    private String unitPrice;

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    public void setDrugId(String drugId) {
        this.drugId = drugId;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public void setDrugPackageSpec(String drugPackageSpec) {
        this.drugPackageSpec = drugPackageSpec;
    }

    public void setDrugPurchaseStorePrice(String drugPurchaseStorePrice) {
        this.drugPurchaseStorePrice = drugPurchaseStorePrice;
    }

    public void setDrugRetailPrice(String drugRetailPrice) {
        this.drugRetailPrice = drugRetailPrice;
    }

    public void setDrugUnitId(String drugUnitId) {
        this.drugUnitId = drugUnitId;
    }

    public void setDrugUnitName(String drugUnitName) {
        this.drugUnitName = drugUnitName;
    }

    public void setInQty(String inQty) {
        this.inQty = inQty;
    }

    public void setInboundItemId(String inboundItemId) {
        this.inboundItemId = inboundItemId;
    }

    public void setManufactorId(String manufactorId) {
        this.manufactorId = manufactorId;
    }

    public void setManufactorName(String manufactorName) {
        this.manufactorName = manufactorName;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }


}
