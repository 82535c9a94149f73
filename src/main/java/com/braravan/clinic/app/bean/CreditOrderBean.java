/*
 * Holds one points-exchange order as a serializable bean, with a private field and a plain getter
 * and setter for each value. Every value is stored as a String, including dates, prices, point
 * counts and flags. Any arithmetic, date handling or flag test therefore needs parsing by the
 * caller, and no setter validates or converts its input. Record-keeping fields for creation,
 * modification and deletion sit alongside the order's product, price, delivery and status data.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;
import java.util.List;

public class CreditOrderBean implements Serializable {

	/**
	 * These are audit fields: creator, creation date, last modifier, modification date and
	 * deletion flag, all kept as raw strings.
	 */
	private String remark;
	private String createUser;
	private String createDate;
	private String modifyUser;
	private String modifyDate;
	private String delFlag;
	private String id;
	/**
	 * Identifiers are strings, so two ids must be compared with equals, not ==.
	 */
	private String userCasId;
	private String prdName;
	/**
	 * The getter and setter use the same spelling, thumbanail. Renaming any one of them changes
	 * the property name that bean-based tools see.
	 */
	private String thumbanailImageUrl;
	private String pointPrdId;
	private String pointPrdNum;
	private String type;
	/**
	 * Price, point and amount fields are strings. A value such as "12.50" must be parsed, for
	 * example with BigDecimal, before it can be added or compared numerically.
	 */
	private String currentPrice;
	private String useUrl;
	private String courseUrl;
	private String pointOrderDetail;
	private String orderNo;
	private String exchangePoint;
	private String exchangeAmt;
	/**
	 * Because this field is a String rather than a boolean, its getter follows the getIsShowButton
	 * form.
	 */
	private String isShowButton;
	private String status;
	private String orderDate;
	private String distribution;
	private String logisticsNo;
	private String orderAmt;
	/**
	 * Elements are untyped Objects, so callers must cast or inspect each one.
	 */
	private List<Object> pointPrdStock;

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getModifyUser() {
		return modifyUser;
	}

	public void setModifyUser(String modifyUser) {
		this.modifyUser = modifyUser;
	}

	public String getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(String modifyDate) {
		this.modifyDate = modifyDate;
	}

	public String getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(String delFlag) {
		this.delFlag = delFlag;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserCasId() {
		return userCasId;
	}

	public void setUserCasId(String userCasId) {
		this.userCasId = userCasId;
	}

	public String getPrdName() {
		return prdName;
	}

	public void setPrdName(String prdName) {
		this.prdName = prdName;
	}

	public String getThumbanailImageUrl() {
		return thumbanailImageUrl;
	}

	public void setThumbanailImageUrl(String thumbanailImageUrl) {
		this.thumbanailImageUrl = thumbanailImageUrl;
	}

	public String getPointPrdId() {
		return pointPrdId;
	}

	public void setPointPrdId(String pointPrdId) {
		this.pointPrdId = pointPrdId;
	}

	public String getPointPrdNum() {
		return pointPrdNum;
	}

	public void setPointPrdNum(String pointPrdNum) {
		this.pointPrdNum = pointPrdNum;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCurrentPrice() {
		return currentPrice;
	}

	public void setCurrentPrice(String currentPrice) {
		this.currentPrice = currentPrice;
	}

	public String getUseUrl() {
		return useUrl;
	}

	public void setUseUrl(String useUrl) {
		this.useUrl = useUrl;
	}

	public String getCourseUrl() {
		return courseUrl;
	}

	public void setCourseUrl(String courseUrl) {
		this.courseUrl = courseUrl;
	}

	public String getPointOrderDetail() {
		return pointOrderDetail;
	}

	public void setPointOrderDetail(String pointOrderDetail) {
		this.pointOrderDetail = pointOrderDetail;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getExchangePoint() {
		return exchangePoint;
	}

	public void setExchangePoint(String exchangePoint) {
		this.exchangePoint = exchangePoint;
	}

	public String getExchangeAmt() {
		return exchangeAmt;
	}

	public void setExchangeAmt(String exchangeAmt) {
		this.exchangeAmt = exchangeAmt;
	}

	public String getIsShowButton() {
		return isShowButton;
	}

	public void setIsShowButton(String isShowButton) {
		this.isShowButton = isShowButton;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public String getDistribution() {
		return distribution;
	}

	public void setDistribution(String distribution) {
		this.distribution = distribution;
	}

	public String getLogisticsNo() {
		return logisticsNo;
	}

	public void setLogisticsNo(String logisticsNo) {
		this.logisticsNo = logisticsNo;
	}

	public String getOrderAmt() {
		return orderAmt;
	}

	public void setOrderAmt(String orderAmt) {
		this.orderAmt = orderAmt;
	}

	/**
	 * Returns the stored list itself, not a copy. Changes made through it alter this order's list,
	 * and it is null until set.
	 */
	public List<Object> getPointPrdStock() {
		return pointPrdStock;
	}

	public void setPointPrdStock(List<Object> pointPrdStock) {
		this.pointPrdStock = pointPrdStock;
	}
}
