/*
 * Holds two summed amounts, purchase and retail, as strings.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 总金额统计数据 合计库总收入和库总成本
 */
public class InventoryTotalBean implements Serializable {
    public String TOTAL_PURCHASE_AMOUNT_SUM;//进货金额（出库是成本）
    public String TOTAL_RETAIL_AMOUNT_SUM;//零售金额（出库是收入）
}
