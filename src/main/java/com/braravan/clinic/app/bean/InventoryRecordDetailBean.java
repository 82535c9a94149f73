/*
 * Holds one goods line of a stock-take record, with its batch, validity, two quantity fields,
 * unit, prices and a remark, all as public strings.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class InventoryRecordDetailBean  implements Serializable{
    public String batchNum;
    public String originQly;
    public String actualOly;
    public String purchaseStockPrice;
    public String goodsCode;
    public String validDate;
    public String goodsName;
    public String goodsPackageSpec;
    public String drugRetailPrice;
    public String retailStockPrice;
    public String drugPurchasePrice;
    public String remark;
    public String goodsDispenseUnitName;
}
