/*
 * Describes one drug stock entry: ids, names, codes and price, plus three unit levels (store,
 * dispense and dose), each with an id, a name and a rate.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class CMDrugStockBean implements Serializable{
	public String drugId;
	public String drugPropId;
	public String drugName;
	public String drugPackageSpec;
	public String drugStoreUnitId;
    public String drugStoreUnitName;
    /**
     * Unit rates and the price are kept as strings, so any arithmetic on them needs parsing first;
     * disabled is the only int field.
     */
    public String drugStoreUnitRate;
    public String drugDispenseUnitId;
    public String drugDispenseUnitName;
    public String drugDispenseUnitRate;
    public String drugDoseUnitId;
    public String drugDoseUnitName;
    public String drugDoseUnitRate;
	public String isStandard;
	public String drugCode;
	public String clinicId;
	public String drugRetailPrice;
	public String drugSortCode;
	public String drugSortId;
	public String drugBasicUnitName;
	public String addDate;
	public String pyCode;
	public String wbCode;
	public String delFlag;
	public String presetStatus;
	public int disabled = 0;
}
