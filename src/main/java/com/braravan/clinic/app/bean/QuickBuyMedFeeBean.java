/*
 * Fee totals for a quick medicine sale, with the medicines in dataSource and per-item discounts in
 * items. Amounts are doubles with no rounding here, so sums can carry floating-point error.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 快速收费的药品费用信息<br>
 */
public class QuickBuyMedFeeBean implements Serializable {
    public double totalMoney;//费用总计
    public double receiveMoney;//实收金额
    public double discountMoney;//合计优惠金额
    public double discountMoneyOverall;//总账单优惠金额
    public double discountMoneyCoupon;//优惠券优惠金额
    public double feeTotalMoney;//费用总计
    public double smallMoney;//金额小写
    public double accountingMoney;//单据金额

    public List<QuickBuyMedicineInfoBean> dataSource; //药品信息
    /**
     * Starts as an empty list, unlike dataSource, which stays null until assigned.
     */
    public ArrayList<Item> items = new ArrayList<Item>(0);

    public static class Item implements Serializable {
        public String pendItemId;	//待缴费编号
        public double discountMoneySingle;	//单一优惠金额
        public double discountMoneyMember;	//会员优惠金额
    }
}
