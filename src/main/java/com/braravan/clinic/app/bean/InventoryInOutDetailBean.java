/*
 * Holds the totals for one drug in a stock-in or stock-out summary, plus its purchase price, code,
 * spec and unit, all as public strings.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 每一类出入库信息：总金额，总数量
 */
public class InventoryInOutDetailBean implements Serializable {
    public String DRUG_PURCHASE_PRICE;//1,点具体某一条的时候显示：进价
    public String TOTAL_QTY;//2出库或入库数量
    public String TOTAL_PRICE;//3出库或入库总金额
    public String DRUG_NAME;//4药品名称
    public String DRUG_ID;//5,点具体某一条的时候显示：药品id
    public String DRUG_CODE;//6,点具体某一条的时候显示：药品代码
    public String DRUG_PACKAGE_SPEC;//7,点具体某一条的时候显示：规格
    public String DRUG_STORE_UNIT_NAME;//8，点具体某一条的时候显示：单位

}
