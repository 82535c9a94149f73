/*
 * Pairs a goods category code and name with the number of items in that category.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class InventoryMedicationCategoryBean implements Serializable{
    /**
     * Known category codes; compare them with goodsTypeCode using equals, since both are strings.
     */
    public static final String TYPE_WEST_MEDICINE="101";
    public static final String TYPE_ZC_MEDICINE="102";
    public static final String TYPE_CM_MEDICINE="103";
    public static final String TYPE_MAT_MEDICINE="104";
	private String goodsTypeCode;
	private String goodsTypeName;
	/**
	 * An int, so an unset count reads 0 rather than null.
	 */
	private int goodsTypeCount;
	public String getGoodsTypeCode() {
		return goodsTypeCode;
	}
	public int getGoodsTypeCount() {
		return goodsTypeCount;
	}
	public String getGoodsTypeName() {
		return goodsTypeName;
	}
	public void setGoodsTypeCode(String goodsTypeCode) {
		this.goodsTypeCode = goodsTypeCode;
	}
	public void setGoodsTypeCount(int goodsTypeCount) {
		this.goodsTypeCount = goodsTypeCount;
	}
	public void setGoodsTypeName(String goodsTypeName) {
		this.goodsTypeName = goodsTypeName;
	}

}
