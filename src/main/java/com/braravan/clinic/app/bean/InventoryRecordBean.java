/*
 * Summarizes one stock-take record: who created and audited it, when, its status, its purchase and
 * retail totals, and a count held as an int.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class InventoryRecordBean implements Serializable {
    public String creator;
    public String remark;
    public String stockTakeId;
    public String clinicId;
    public String auditTime;
    public String createTime;
    public String purchaseStockPrice;
    public String auditor;
    public String stockDate;
    public String stockStatus;//盘点单据状态：-1：保存中；1：待审核；2：已审核；3：驳回；
    public String retailStockPrice;
    public int stockAcount;
    public String stockCode;
}
