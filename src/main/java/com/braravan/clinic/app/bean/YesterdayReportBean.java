/*
 * Holds the previous day's store figures, namely treatment count, income and review counts, along
 * with a list of low-stock warnings, each with its own getter and setter. Counts are ints, while
 * income and the comparison ratios are kept as strings exactly as set, with no parsing or
 * formatting here. The class and its nested WarnItem both implement Serializable, so a whole
 * report, list included, can be written by Java serialization.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Every field starts at 0 or null until a setter or deserialization fills it.
 */
public class YesterdayReportBean implements Serializable {
    // 昨日治疗次数
    private int treatmentCount;
    // 昨日和前日比较率
    private String treatmentRatio;
    // 昨日门店收入数值
    private String money;
    // 昨日和前日比较率
    private String moneyRatio;
    // 昨日评价数
    private int evaluationTotalCount;
    // 昨日期未回复评价数
    private int evaluationToReplyCount;
    // 昨日差评数
    private int evaluationBadCount;
    // 预警总数
    private int warnTotalCount;
    // 库存预警列表
    private List<WarnItem> warnList;

    public int getEvaluationBadCount() {
        return evaluationBadCount;
    }

    public int getEvaluationToReplyCount() {
        return evaluationToReplyCount;
    }

    public int getEvaluationTotalCount() {
        return evaluationTotalCount;
    }

    public String getMoney() {
        return money;
    }

    public String getMoneyRatio() {
        return moneyRatio;
    }

    public int getTreatmentCount() {
        return treatmentCount;
    }

    public String getTreatmentRatio() {
        return treatmentRatio;
    }

    /**
     * Returns the stored list itself, which is null if it was never set.
     */
    public List<WarnItem> getWarnList() {
        return warnList;
    }

    public int getWarnTotalCount() {
        return warnTotalCount;
    }

    public void setEvaluationBadCount(int pEvaluationBadCount) {
        this.evaluationBadCount = pEvaluationBadCount;
    }

    public void setEvaluationToReplyCount(int pEvaluationToReplyCount) {
        this.evaluationToReplyCount = pEvaluationToReplyCount;
    }

    public void setEvaluationTotalCount(int pEvaluationTotalCount) {
        this.evaluationTotalCount = pEvaluationTotalCount;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMoneyRatio(String pMoneyRatio) {
        this.moneyRatio = pMoneyRatio;
    }

    public void setTreatmentCount(int pTreatmentCount) {
        this.treatmentCount = pTreatmentCount;
    }

    public void setTreatmentRatio(String pTreatmentRatio) {
        this.treatmentRatio = pTreatmentRatio;
    }

    /**
     * Stores the reference it is given, so later changes to that list show through getWarnList.
     */
    public void setWarnList(List<WarnItem> pWarnList) {
        this.warnList = pWarnList;
    }

    /**
     * Not derived from warnList; it is set on its own and may differ from that list's size.
     */
    public void setWarnTotalCount(int pWarnTotalCount) {
        this.warnTotalCount = pWarnTotalCount;
    }

    /**
     * One stock warning: product name, quantity and unit, all held as strings.
     */
    public static class WarnItem implements Serializable {
        // 库存商品名称
        private String goodsName;
        // 库存数
        private String goodsStoreUnitQty;
        // 库存单位
        private String goodsStoreUnitName;

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsStoreUnitName() {
            return goodsStoreUnitName;
        }

        /**
         * The quantity is a string, so any numeric use needs parsing by the caller.
         */
        public String getGoodsStoreUnitQty() {
            return goodsStoreUnitQty;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsStoreUnitName(String goodsStoreUnitName) {
            this.goodsStoreUnitName = goodsStoreUnitName;
        }

        public void setGoodsStoreUnitQty(String goodsStoreUnitQty) {
            this.goodsStoreUnitQty = goodsStoreUnitQty;
        }
    }
}
