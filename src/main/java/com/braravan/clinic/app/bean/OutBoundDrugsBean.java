/*
 * Describes one drug line in an outbound stock request: the inventory item, quantity, smallest
 * unit, inner-pack count, cost price and outbound item id. Every numeric value is a String, so no
 * parsing or range check happens here.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * @Desc:  传入参数
 */

public class OutBoundDrugsBean implements Serializable {

    private String inventItemId;                //item ID
    private String outQty;                      //出库数量
    private String drugUnitName;                //出库最小单位
    private String drugStoreUnitQty;            //内包装数量
    private String unitPrice;                   //成本价
    /**
     * Public, with no accessor, and set by neither constructor, so it stays 0 unless assigned
     * directly.
     */
    public int delFlag;
    /**
     * Not covered by the five-argument constructor; only setOutboundItemId assigns it.
     */
    private String outboundItemId;              //出库项ID

    public OutBoundDrugsBean(){

    }

    /**
     * Sets five fields in order, leaving outboundItemId null and delFlag 0; the values are stored
     * as given, so an outQty of "2" stays a string.
     */
    public OutBoundDrugsBean(String inventItemId, String outQty, String drugUnitName, String drugStoreUnitQty,String unitPrice) {
        this.inventItemId = inventItemId;
        this.outQty = outQty;
        this.drugUnitName = drugUnitName;
        this.drugStoreUnitQty = drugStoreUnitQty;
        this.unitPrice = unitPrice;
    }

    public String getInventItemId() {
        return inventItemId;
    }

    public String getOutQty() {
        return outQty;
    }

    public String getDrugUnitName() {
        return drugUnitName;
    }

    public String getDrugStoreUnitQty() {
        return drugStoreUnitQty;
    }

    public String getOutboundItemId() {
        return outboundItemId;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setInventItemId(String inventItemId) {
        this.inventItemId = inventItemId;
    }

    public void setOutQty(String outQty) {
        this.outQty = outQty;
    }

    public void setDrugUnitName(String drugUnitName) {
        this.drugUnitName = drugUnitName;
    }

    public void setDrugStoreUnitQty(String drugStoreUnitQty) {
        this.drugStoreUnitQty = drugStoreUnitQty;
    }

    public void setOutboundItemId(String outboundItemId) {
        this.outboundItemId = outboundItemId;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }
}
