/*
 * One medicine line in a quick sale, holding price, quantity, dose and unit conversion details;
 * getDataSourceStr writes ten of these fields into the charge request.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 快速收费的单项药品信息
 */
public class QuickBuyMedicineInfoBean implements Serializable {
    /* 药品信息 */
    public String itemId;
    public String itemName;
    public String dicRecipeUnit;// 转换单位名称
    public double itemPrice;// 售价
    public String itemSpec;
    public String itemUnit;
    public String dicStoreUnit;
    public String dicStoreRate;
    public double itemAmount;//数量
    public String dicRecipeRate;//药品包装转换系数
    public double drugDose;//处方剂量
    public double feeTotalMoney;

    /* 药品分组标志 */
    public int itemType;
    public double agentQty;

    /*非组合药品:1,组合:2*/
    public int combinationFlag;
}
