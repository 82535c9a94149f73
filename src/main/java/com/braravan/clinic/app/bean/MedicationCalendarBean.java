/*
 * Carries one day's calendar entry: text for the dates, three holiday slots, a proverb and two
 * advice fields, plus create and modify audit fields, each with a plain getter and setter. The two
 * timestamp fields are primitive longs, so an unset one reads as 0 rather than null. Every other
 * field is a String that reads null until it is set. Nothing is computed or checked; the object
 * only stores and returns what its setters receive.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

//老黄历
public class MedicationCalendarBean implements Serializable {
    private String avoid;

    private String clientType;

    /**
     * Because this is a primitive long, a record that never had it set reports 0, and readers
     * cannot tell that apart from a real value of 0.
     */
    private long createDate;

    private String createUser;

    private String delFlag;

    /**
     * The three holiday slots are separate fields rather than a list, so at most three fit per
     * day. An empty slot is simply null.
     */
    private String holidayOne;

    private String holidayThree;

    private String holidayTwo;

    private String id;

    private String lunarMonthDay;

    private String lunarYear;

    /**
     * The same primitive-long rule applies here as to the create date: if it is unset, it reads 0.
     */
    private long modifyDate;

    private String modifyUser;

    private String proverb;

    /**
     * Both this field and avoid hold free text as given. This class does not split either one into
     * items.
     */
    private String should;

    /**
     * The URL is stored as plain text, and nothing here checks that it is well formed.
     */
    private String todayMedicalUrl;

    private String week;

    private String yearMonthDay;

    public String getAvoid() {
        return avoid;
    }

    public String getClientType() {
        return clientType;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getHolidayOne() {
        return holidayOne;
    }

    public String getHolidayThree() {
        return holidayThree;
    }

    public String getHolidayTwo() {
        return holidayTwo;
    }

    public String getId() {
        return id;
    }

    public String getLunarMonthDay() {
        return lunarMonthDay;
    }

    public String getLunarYear() {
        return lunarYear;
    }

    public long getModifyDate() {
        return modifyDate;
    }

    public String getModifyUser() {
        return modifyUser;
    }

    public String getProverb() {
        return proverb;
    }

    public String getShould() {
        return should;
    }

    public String getTodayMedicalUrl() {
        return todayMedicalUrl;
    }

    public String getWeek() {
        return week;
    }

    public String getYearMonthDay() {
        return yearMonthDay;
    }

    public void setAvoid(String avoid) {
        this.avoid = avoid;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setHolidayOne(String holidayOne) {
        this.holidayOne = holidayOne;
    }

    public void setHolidayThree(String holidayThree) {
        this.holidayThree = holidayThree;
    }

    public void setHolidayTwo(String holidayTwo) {
        this.holidayTwo = holidayTwo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLunarMonthDay(String lunarMonthDay) {
        this.lunarMonthDay = lunarMonthDay;
    }

    public void setLunarYear(String lunarYear) {
        this.lunarYear = lunarYear;
    }

    public void setModifyDate(long modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setModifyUser(String modifyUser) {
        this.modifyUser = modifyUser;
    }

    public void setProverb(String proverb) {
        this.proverb = proverb;
    }

    public void setShould(String should) {
        this.should = should;
    }

    public void setTodayMedicalUrl(String todayMedicalUrl) {
        this.todayMedicalUrl = todayMedicalUrl;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setYearMonthDay(String yearMonthDay) {
        this.yearMonthDay = yearMonthDay;
    }


}
