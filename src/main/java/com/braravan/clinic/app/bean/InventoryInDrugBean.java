/*
 * Describes a drug picked for stock-in and converts it into a StockInDrugBean. Equality and
 * hashing use drugId only, so hash-based collections keep one entry per drug.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class InventoryInDrugBean implements Serializable {
    public String drugId;//1
    public String drugBarCode;//2
    public String drugName;//4
    public String drugPackageSpec;//5
    public String drugStoreUnitId;//6
    public String drugStoreUnitName;//7
    public String drugRetailPrice;//8
    public String drugStoreUnitQty;//9
    public String drugPurchasePrice;//10
    public String drugManufactorId;//11
    public String drugManuFactorName;//12
    public String sfdaApprovalNum;//13
    public String drugDosageId;//17
    public String drugDosageName;//18
    public String vendorName;//26

    /**
     * Copies the price, unit, spec and maker fields across and starts the quantity at "1".
     * Barcode, approval number, dosage and vendor are not carried over.
     */
    public StockInDrugBean toStockInDrugBean(){
        StockInDrugBean bean = new StockInDrugBean();
        bean.setDrugId(drugId);
        bean.setDrugName(drugName);
        bean.setInQty("1");
        bean.setDrugPurchaseStorePrice(drugPurchasePrice);
        bean.setDrugPackageSpec(drugPackageSpec);
        bean.setDrugUnitId(drugStoreUnitId);
        bean.setDrugUnitName(drugStoreUnitName);
        bean.setDrugRetailPrice(drugRetailPrice);
        bean.setManufactorId(drugManufactorId);
        bean.setManufactorName(drugManuFactorName);

        return bean;
    }

    @Override
    public boolean equals(Object obj) {
        // Returns false whenever the other bean's drugId is null, whatever this bean's own drugId
        // is.
        if(obj!=null && obj instanceof InventoryInDrugBean){
            InventoryInDrugBean bean = (InventoryInDrugBean)obj;
            if(bean.drugId!=null){
                return bean.drugId.equals(drugId);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return drugId != null ? drugId.hashCode() : 0;
    }
}
