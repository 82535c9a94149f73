/*
 * Represents one payment channel, keyed by a dictionary code such as TYPE_WECHAT, with its display
 * name, the amount received and a list position. Equality and hashing use only the code, so items
 * can be looked up or deduplicated by channel whatever their amount.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class ChannelItem implements Serializable {
	/** 现金名称 */					public static final String CASH = "\u73B0\u91D1";
	/** 现金 */						public static final String TYPE_CASH = "1";
	/** 银联 */						public static final String TYPE_NUION_PAY = "2";
	/** 医保卡 */	   				public static final String TYPE_MEDICARE_CARD = "3";
	/** 口袋支付 */					public static final String TYPE_PA_PAY = "4";
	/** 微信 */						public static final String TYPE_WECHAT = "5";
	/** 支付宝 */					public static final String TYPE_ALIPAY = "6";
	/** VIP */						public static final String TYPE_VIP = "7";
	/** 微间支付 */					public static final String TYPE_WJ_PAY = "9";
	/** 找零 */						public static final String TYPE_CHANGE = "-1";
	/** 集中结算模拟 支付剩余欠费 */ 	public static final String TYPE_ARREARAGE = "-2";
	/** 集中结算模拟 支付总金额 */		public static final String TYPE_TOTAL_CHARGE = "-3";
	
	/**
	 * Starts empty, but both constructors overwrite it with their argument, which may be null.
	 */
	private String dictItemCode = "";// 字典编码
	private String dictItemName;// 字典编码名称
	
	/**
	 * Starts at -1 and is not set by either constructor; amount stays 0 when the two-argument
	 * constructor is used.
	 */
	public double vipLeftAmount = -1; // vip剩余金额
	public double amount; // 实收金额
	public int pos; // position
	
	public ChannelItem(String dictCode, String name) {
		this.dictItemCode = dictCode;
		this.dictItemName = name;
	}

	public ChannelItem(String dictCode, String name, double amount){
		this.dictItemCode = dictCode;
		this.dictItemName = name;
		this.amount = amount;
	}
	public String getDictItemCode() {
		return dictItemCode;
	}

	public String getDictItemName() {
		return dictItemName;
	}

	/**
	 * Calls channelType.equals, so channelType must not be null; when the item's own code is null,
	 * the result is false.
	 */
	public boolean isChannel(String channelType){
		if(channelType.equals(dictItemCode))
			return true;
		else
			return false;
	}
	
	public void setDictItemCode(String dictItemCode) {
		this.dictItemCode = dictItemCode;
	}

	public void setDictItemName(String dictItemName) {
		this.dictItemName = dictItemName;
	}

	@Override
	public int hashCode() {
		// Reads the code only, so it may not be null when the item is hashed.
		return dictItemCode.hashCode();
	}
	
	@Override
	public boolean equals(Object o) {
		// Only the code counts. An item with code "5" and amount 10 equals one with code "5" and
		// amount 20, so a HashSet keeps just one of them, and an item with a null code equals no
		// item.
		if(o instanceof ChannelItem){
			ChannelItem o1 = (ChannelItem)o;
			if(o1 != null && o1.dictItemCode != null){
				return o1.dictItemCode.equals(this.dictItemCode);
			}else
				return false;
		}else 
			return false;
		
	}
}
