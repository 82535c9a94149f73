/*
 * Wraps an order with its countdown text, and the order exposes only its latest deposit settlement
 * time. PayOrder is a non-static inner class, so each instance holds a reference to an outer
 * PayOrderFacadeDTO, and serializing a PayOrder also writes that outer object.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class PayOrderFacadeDTO implements Serializable {

	private PayOrder payOrder;// 订单信息
	private String countDown;// 倒计时

	public String getCountDown() {
		return countDown;
	}
	public PayOrder getPayOrder() {
		return payOrder;
	}
	public void setCountDown(String countDown) {
		this.countDown = countDown;
	}
	public void setPayOrder(PayOrder payOrder) {
		this.payOrder = payOrder;
	}
	
	public class PayOrder implements Serializable {
		private String refundDate;// 最晚押金结算时间
		
		public String getRefundDate() {
			return refundDate;
		}
		public void setRefundDate(String refundDate) {
			this.refundDate = refundDate;
		}
	}

}
