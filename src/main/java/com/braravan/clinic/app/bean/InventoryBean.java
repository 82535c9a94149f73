/*
 * Holds one line of an inventory summary: a drug, its order number and its totals, all as strings
 * behind plain accessors.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class InventoryBean implements Serializable {
	/**
	 * Prices and quantities stay as text, so any sum or comparison must parse them first and
	 * handle null or non-numeric values.
	 */
	private String totalPrice;
	private String drugName;
	private String totalQty;
	private String comMix;
	private String orderNo;
	private String drugId;

	public String getComMix() {
		return comMix;
	}

	public String getDrugId() {
		return drugId;
	}

	public String getDrugName() {
		return drugName;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public String getTotalQty() {
		return totalQty;
	}

	public void setComMix(String comMix) {
		this.comMix = comMix;
	}

	public void setDrugId(String drugId) {
		this.drugId = drugId;
	}

	public void setDrugName(String drugName) {
		this.drugName = drugName;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public void setTotalQty(String totalQty) {
		this.totalQty = totalQty;
	}

}
