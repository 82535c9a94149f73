/*
 * Holds one drug entry with a usage counter. compareTo orders entries by useCount, highest first,
 * while equals and hashCode identify entries by drugId alone, so sorting and set or map lookups
 * use different keys.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 仓库的frawdrugs对象，包含了使用次数
 */
public class FastBuyMedicineBean implements Serializable,Comparable<FastBuyMedicineBean> {
	public String drugId;
	//药品条形码
	public String drugBarCode;
	//药品名称
	public String drugName;
	//规格
	public String drugSpecPackage;
	//零售单价
	public double drugRetailPrice;
	//零售单位
	public String drugRetailUnitName;
	//进货单位转换比
	public double drugStoreUnitRate;
	//进货单位
	public String drugStoreUnitName;
	//库房领药基本单位名称
	public String drugBasicUnitName;
	//可用库存数量
	public String drugStoreValidQty;
	//库存数量
	public double drugStoreQty;
	//进货单位数量
	public double drugStoreUnitQty;
	//调配单位转换比
	public double drugDispenseUnitRate;
	//剂量转换比
	public double drugDoseUnitRate;
	//可用数量
	public double itemAmount;
	//使用次数   默认初始为0
	public int useCount;
	//类别  0:中草药 1:成药
	public String drugTypeCode;
	//类别名称
	public String drugTypeName;
	//药品类型
	public int itemType;
	public int combinationFlag;
	//拆零价格
	public double scatteredPrice=0;
	//可拆零标识：1：可拆零 0：不可拆零 默认不可拆零
	public int drugSplit=0;
	//是否被拆零
	public boolean isSplit=false;
	
	// 按使用次数降序排列
	public int compareTo(FastBuyMedicineBean another) {
		// Returns 1 when this entry is used less, so higher counts sort first: counts 2 and 5 end
		// up ordered 5, 2.
		if(this.useCount < another.useCount)
		{
			return 1;
		}
		else if(this.useCount > another.useCount)
		{
			return -1;
		}
        return 0;
	}
	
	public boolean equals(Object obj)
	{
		
		if(obj == null)
			return false;
		
		if(!(obj instanceof FastBuyMedicineBean))
		{
			return false;
		}
		
		FastBuyMedicineBean bean=(FastBuyMedicineBean)obj;
		// Equality compares only drugId, so two entries with the same id but different prices or
		// counts are equal.
		if(bean.drugId != null && bean.drugId.equals(this.drugId))
		{
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Hashes only drugId, as equals does, so equal beans share a hash; a null id hashes to 0.
		return drugId != null ? drugId.hashCode() : 0;
	}

	/**
	 * Reads drugSplit, where 1 means splittable, and not the isSplit field of the same name.
	 */
	public boolean isSplit(){
		return  drugSplit == 1;
	}
}
