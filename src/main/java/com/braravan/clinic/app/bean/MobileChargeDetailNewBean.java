package com.braravan.clinic.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 检查／处方明细支持实体类
 */

public class MobileChargeDetailNewBean implements Serializable{
	/**
	 * 结算归属单id
	 */
	public String bizId;
	/**
	 * 类别名称
	 */
	public String acographyTypeName;
	/**
	 * 明细列表
	 */
	public List<MobileChargeDetailNewItemBean> items;

	/**
	 * Every field is a public String, money included, so totals and discounts must be parsed
	 * before any arithmetic.
	 */
	public static class MobileChargeDetailNewItemBean implements Serializable{
		/**
		 * Compare sendStatus against this with equals, since both are strings.
		 */
		public static final String SEND_STATUS_SENDED = "1";
		/**
		 * 结算明细的id
		 */
		public String chargeItemId;//String	结算明细ID
		public String itemName;//String	医嘱项目
		public String itemUnit;//	String	单位
		public String itemAmount;//	String	数量
		public String totalMoney;//		金额
		public String discountMoneyMember;//		甲类金额
		public String sendStatus;//		发送状态
	}

}
