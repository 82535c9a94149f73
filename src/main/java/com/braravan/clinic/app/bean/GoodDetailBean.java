/*
 * Holds the details of one goods item, mostly as Strings exactly as received, with getters and
 * setters that copy values in and out unchanged. Two helpers derive decisions from the stored
 * fields. isSuccessGood treats the item as loaded only when both id and title are present.
 * needPayPrice parses currentPrice to decide whether a cash price applies. No other field is
 * parsed or checked here, so numeric text such as prices, points and stock figures reaches callers
 * as text.
 */
package com.braravan.clinic.app.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class GoodDetailBean implements Serializable {

    private String beginDate;

    /**
     * Kept as text like the other numeric values. Parse before comparing, because string
     * comparison would rank "9" above "10".
     */
    private String clinicPointBalance;

    /**
     * The only int field here, so it reads 0 when never set rather than null.
     */
    private int count;

    private String createDate;

    private String createUser;

    private String currentPrice;

    private String delFlag;

    private String description;

    private String detail;

    private String distribution;

    private String endDate;

    private String hasUseUrl;

    private String id;

    private String imageUrl;

    private String marketPrice;

    private String modifyDate;

    private String modifyUser;

    private String no;

    private String onlineDate;

    private String point;

    private String status;

    private String stockBaseNum;

    private String stockTotal;

    private String subTitle;

    private String supplier;

    private String thumbnailImageUrl;

    private String title;

    private String type;

    private String usedNum;

    private String userType;

    /**
     * Getters return the stored values directly. The date fields here are Strings, unlike the Long
     * or long timestamps in other beans, and they are not converted.
     */
    public String getBeginDate() {
        return this.beginDate;
    }

    public String getClinicPointBalance() {
        return this.clinicPointBalance;
    }

    public int getCount() {
        return this.count;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public String getCreateUser() {
        return this.createUser;
    }

    public String getCurrentPrice() {
        return this.currentPrice;
    }

    public String getDelFlag() {
        return this.delFlag;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDetail() {
        return this.detail;
    }

    public String getDistribution() {
        return this.distribution;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public String getHasUseUrl() {
        return this.hasUseUrl;
    }

    public String getId() {
        return this.id;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getMarketPrice() {
        return this.marketPrice;
    }

    public String getModifyDate() {
        return this.modifyDate;
    }

    public String getModifyUser() {
        return this.modifyUser;
    }

    public String getNo() {
        return this.no;
    }

    public String getOnlineDate() {
        return this.onlineDate;
    }

    public String getPoint() {
        return this.point;
    }

    public String getStatus() {
        return this.status;
    }

    public String getStockBaseNum() {
        return this.stockBaseNum;
    }

    public String getStockTotal() {
        return this.stockTotal;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getSupplier() {
        return this.supplier;
    }

    public String getThumbnailImageUrl() {
        return this.thumbnailImageUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public String getUsedNum() {
        return this.usedNum;
    }

    public String getUserType() {
        return this.userType;
    }

    /**
     * Needs only id and title to be non-null. An empty string still counts as present, so "" for
     * both returns true.
     */
    public boolean isSuccessGood(){
        return id != null && title != null;
    }

    /**
     * TextUtils.isEmpty catches null and "", which return false before any parsing. Otherwise the
     * text is parsed as a float: "12.5" returns true, and "0" or "-1" return false. Text that is
     * not a number, such as "free", throws NumberFormatException.
     */
    public boolean needPayPrice(){
        return !TextUtils.isEmpty(currentPrice) && Float.valueOf(currentPrice) > 0;
    }

    /**
     * Setters store the given value without checks, so calling setCurrentPrice changes what
     * needPayPrice returns on its next call.
     */
    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setClinicPointBalance(String clinicPointBalance) {
        this.clinicPointBalance = clinicPointBalance;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDistribution(String distribution) {
        this.distribution = distribution;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setHasUseUrl(String hasUseUrl) {
        this.hasUseUrl = hasUseUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setModifyUser(String modifyUser) {
        this.modifyUser = modifyUser;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setOnlineDate(String onlineDate) {
        this.onlineDate = onlineDate;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStockBaseNum(String stockBaseNum) {
        this.stockBaseNum = stockBaseNum;
    }

    public void setStockTotal(String stockTotal) {
        this.stockTotal = stockTotal;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public void setThumbnailImageUrl(String thumbnailImageUrl) {
        this.thumbnailImageUrl = thumbnailImageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsedNum(String usedNum) {
        this.usedNum = usedNum;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

}
