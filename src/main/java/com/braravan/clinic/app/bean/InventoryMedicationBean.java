/*
 * Describes one stocked goods item in a clinic's inventory: its name, type, units, retail price,
 * quantities and warning state. Most fields are private with plain accessors, but
 * goodsValideStoreUnitQty is public and has no accessor. Several fields are typed as Object, so
 * their runtime type depends on whatever filled them.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class InventoryMedicationBean implements Serializable{
    /**
     * Compare inventoryWarnFlag against these with equals. The field starts at "-1", which matches
     * neither, so an item whose flag was never set counts as neither warned nor clear.
     */
    public static final String WARN_FLAG_Y="1";//预警
    public static final String WARN_FLAG_N="0";//无预警
	private String goodsCode;
	private String goodsTypeName;
	private String goodsPackageSpec;
	private String goodsName;
	private String goodsDispenseUnitName;
	private String goodsId;
	/**
	 * inventoryCeiling, inventoryFloor, containerNo and goodsDoucumentNo are Object, so a caller
	 * must check the runtime type before treating one as a number or a string.
	 */
	private Object inventoryCeiling;
	private String goodsRetailPrice;
	private String inventoryWarnFlag="-1";//预警，0：无预警，1：预警
	private Object containerNo;
	private Object inventoryFloor;
	private String goodsStoreUnitName;
	private String inventoryId;
	/**
	 * goodsStoreUnitQty and goodsValideStoreUnitQty are held side by side as strings; nothing here
	 * relates one to the other.
	 */
	private String goodsStoreUnitQty;
    public String goodsValideStoreUnitQty;
    private String clinicId;
	private Object goodsDoucumentNo;
	public String getClinicId() {
		return clinicId;
	}
	public Object getContainerNo() {
		return containerNo;
	}
	public String getGoodsCode() {
		return goodsCode;
	}
	public String getGoodsDispenseUnitName() {
		return goodsDispenseUnitName;
	}
	public Object getGoodsDoucumentNo() {
		return goodsDoucumentNo;
	}
	public String getGoodsId() {
		return goodsId;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public String getGoodsPackageSpec() {
		return goodsPackageSpec;
	}
	public String getGoodsRetailPrice() {
		return goodsRetailPrice;
	}
	public String getGoodsStoreUnitName() {
		return goodsStoreUnitName;
	}
	public String getGoodsStoreUnitQty() {
		return goodsStoreUnitQty;
	}
	public String getGoodsTypeName() {
		return goodsTypeName;
	}
	public Object getInventoryCeiling() {
		return inventoryCeiling;
	}
	public Object getInventoryFloor() {
		return inventoryFloor;
	}
	public String getInventoryId() {
		return inventoryId;
	}
	public String getInventoryWarnFlag() {
		return inventoryWarnFlag;
	}
	public void setClinicId(String clinicId) {
		this.clinicId = clinicId;
	}
	public void setContainerNo(Object containerNo) {
		this.containerNo = containerNo;
	}
	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}
	public void setGoodsDispenseUnitName(String goodsDispenseUnitName) {
		this.goodsDispenseUnitName = goodsDispenseUnitName;
	}
	public void setGoodsDoucumentNo(Object goodsDoucumentNo) {
		this.goodsDoucumentNo = goodsDoucumentNo;
	}
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public void setGoodsPackageSpec(String goodsPackageSpec) {
		this.goodsPackageSpec = goodsPackageSpec;
	}
	public void setGoodsRetailPrice(String goodsRetailPrice) {
		this.goodsRetailPrice = goodsRetailPrice;
	}
	public void setGoodsStoreUnitName(String goodsStoreUnitName) {
		this.goodsStoreUnitName = goodsStoreUnitName;
	}
	public void setGoodsStoreUnitQty(String goodsStoreUnitQty) {
		this.goodsStoreUnitQty = goodsStoreUnitQty;
	}
	public void setGoodsTypeName(String goodsTypeName) {
		this.goodsTypeName = goodsTypeName;
	}
	public void setInventoryCeiling(Object inventoryCeiling) {
		this.inventoryCeiling = inventoryCeiling;
	}
	public void setInventoryFloor(Object inventoryFloor) {
		this.inventoryFloor = inventoryFloor;
	}
	public void setInventoryId(String inventoryId) {
		this.inventoryId = inventoryId;
	}
	public void setInventoryWarnFlag(String inventoryWarnFlag) {
		this.inventoryWarnFlag = inventoryWarnFlag;
	}

}
