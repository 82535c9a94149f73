/*
 * Holds one charge's patient identity, money totals and a two-level list of charge lines:
 * DateSource groups each carry a type name and a list of DataItem rows. Values go in through
 * setters or direct writes to public fields and come back out unchanged; nothing here computes,
 * validates or links one amount to another. All three classes implement Serializable so the whole
 * tree can be serialized as one object graph, which also needs every field type to be
 * serializable.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Totals are kept as double and always default to 0.0, so a bean that was never filled in reads as
 * zero money rather than as missing.
 */
public class MobileChargeBean implements Serializable {

    /**
     * 总计
     */
    private double totalMoney;

    /**
     * 统筹
     */
    private double accountingMoney;

    /**
     * 小额统筹
     */
    private double smallMoney;

    private String acographyId;

    /**
     * ACOGRAPHYSERIALNO 条码编号
     */
    private String acographySerialNo;

    private String empiId;


    private String mobilePhoneNumber;

    /**
     * Age and birth date are kept as plain strings, so nothing here checks that they agree or that
     * either parses.
     */
    private String patientAge;

    private String patientGender;

    private String patientName;
    private String patientBirthDate;

    /**
     * 明细
     */
    private ArrayList<DateSource> dataSource = new ArrayList<>(0);

    private String source;

    /**
     * 就诊总费用
     */
    private double feeTotalMoney;


    /**
     * Static nested, so groups can be built and serialized without an outer MobileChargeBean
     * instance; MobileChargeDetailBean reuses this type for its own list.
     */
    public static class DateSource implements Serializable {
        //检查类别名称
        private String acographyTypeName;
        /**
         * Has no initializer, so it stays null until setItems is called; code that walks a group's
         * rows must handle a null list as well as an empty one.
         */
        private ArrayList<DataItem> items;

        public String getAcographyTypeName() {
            return acographyTypeName;
        }

        public ArrayList<DataItem> getItems() {
            return items;
        }

        public void setAcographyTypeName(String acographyTypeName) {
            this.acographyTypeName = acographyTypeName;
        }

        public void setItems(ArrayList<DataItem> items) {
            this.items = items;
        }
    }

    /**
     * Mixes private fields that have accessors with public fields (pendItemId, itemId, isSend,
     * discountMoneyForMember) that have none and are read and written directly.
     */
    public static class DataItem implements Serializable {
        public String pendItemId;
        public String itemId;
        /**
         * 检查项目总价
         */
        private double totalMoney;
        /**
         * Kept as a String, so test it with equals; == on strings compares identity, not text.
         */
        public String isSend;//(String)0未完成结算 1已完成结算


        /**
         * Quantity and price are strings while the item total is a double, so any arithmetic
         * across them must first parse the strings.
         */
        private String itemAmount;

        private String itemName;

        /** 医疗价格 */
        private String itemPrice;

        /** 规格 */
        private String itemSpec;

        /** 检查类别 */
        private String itemType;

        /** 检查类别名称 */
        private String itemTypeName;

        /** 单位 */
        private String itemUnit;

        /**
         * Defaults to 0.0 when it is never assigned, so an item with no discount reads as zero.
         */
        public double discountMoneyForMember;//这个是打折数值， 不是返回来是打折原因

        public String getItemAmount() {
            return itemAmount;
        }

        public String getItemName() {
            return itemName;
        }

        public String getItemPrice() {
            return itemPrice;
        }

        public String getItemSpec() {
            return itemSpec;
        }

        public String getItemType() {
            return itemType;
        }

        public String getItemTypeName() {
            return itemTypeName;
        }


        public String getItemUnit() {
            return itemUnit;
        }

        /**
         * This is the item-level total and is separate from the outer bean's totalMoney; the two
         * share a name but are set independently.
         */
        public double getTotalMoney() {
            return totalMoney;
        }

        public void setItemAmount(String itemAmount) {
            this.itemAmount = itemAmount;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setItemPrice(String itemPrice) {
            this.itemPrice = itemPrice;
        }

        public void setItemSpec(String itemSpec) {
            this.itemSpec = itemSpec;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public void setItemTypeName(String itemTypeName) {
            this.itemTypeName = itemTypeName;
        }

        public void setItemUnit(String itemUnit) {
            this.itemUnit = itemUnit;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }

    }

    public double getAccountingMoney() {
        return accountingMoney;
    }

    public String getAcographyId() {
        return acographyId;
    }

    public String getAcographySerialNo() {
        return acographySerialNo;
    }

    /**
     * Returns the live list, not a copy, so adding or removing groups through it changes this
     * bean. It starts as an empty list unless setDataSource replaced it.
     */
    public ArrayList<DateSource> getDataSource() {
        return dataSource;
    }

    public String getEmpiId() {
        return empiId;
    }

    public double getFeeTotalMoney() {
        return feeTotalMoney;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }


    public String getPatientAge() {
        return patientAge;
    }

    public String getPatientBirthDate() {
        return patientBirthDate;
    }

    public String getPatientGender() {
        return patientGender;
    }

    public String getPatientName() {
        return patientName;
    }

    public double getSmallMoney() {
        return smallMoney;
    }

    public String getSource() {
        return source;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setAccountingMoney(double accountingMoney) {
        this.accountingMoney = accountingMoney;
    }

    public void setAcographyId(String acographyId) {
        this.acographyId = acographyId;
    }

    public void setAcographySerialNo(String acographySerialNo) {
        this.acographySerialNo = acographySerialNo;
    }

    /**
     * Stores the caller's list reference as is, so later edits to that list show up here; passing
     * null replaces the empty default.
     */
    public void setDataSource(ArrayList<DateSource> dataSource) {
        this.dataSource = dataSource;
    }

    public void setEmpiId(String empiId) {
        this.empiId = empiId;
    }

    public void setFeeTotalMoney(double feeTotalMoney) {
        this.feeTotalMoney = feeTotalMoney;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public void setPatientBirthDate(String patientBirthDate) {
        this.patientBirthDate = patientBirthDate;
    }

    public void setPatientGender(String patientGender) {
        this.patientGender = patientGender;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setSmallMoney(double smallMoney) {
        this.smallMoney = smallMoney;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    /**
     * These public totals have no accessors and default to 0.0; this class never derives them from
     * the item-level discounts.
     */
    public double discountMoneyForOthersTotal;
    public double discountMoney;
    public double discountMoneyForMemberTotal;
}
