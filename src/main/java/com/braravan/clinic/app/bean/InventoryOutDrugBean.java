/*
 * Describes one inventory batch of a drug chosen for stock-out, along with its selection and
 * quantity state. Equality and hashing use DRUG_ID alone.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class InventoryOutDrugBean implements Serializable {
    public String IDOUTBOUND_ITEM_ID;//1
    public String INVENTORY_ID;//2
    public String INVENTORY_ITEM_ID;//3
    public String DRUG_ID;//4
    public String DRUG_NAME;//5
    public String DRUG_TYPE_NAME;//6纳入，管控等
    public String DRUG_PACKAGE_SPEC;//7
    public String DRUG_STORE_UNIT_NAME;//8
    public String DRUG_STORE_UNIT_QTY;//9
    public String DRUG_RECIPE_UNIT_QTY;//10
    public String DRUG_RECIPE_UNIT_NAME;//11
    public String DRUG_RETAIL_PRICE;//12
    public String VALID_DATE;//13
    public String DRUG_RETAIL;//14
    public String DRUG_PURCHASE_STORE_PRICE;//15
    public String DRUG_PURCHASE_PRICE;//16
    public String BATCH_NUM;//17
    public String STORE_RATE;//18
    /**
     * New items start selected, with an outbound quantity of "1".
     */
    public boolean isSelect=true;
    public String OUT_QTY="1";

    @Override
    public boolean equals(Object obj) {
        // Two batches of the same drug count as equal, because BATCH_NUM and INVENTORY_ITEM_ID are
        // ignored; a null DRUG_ID on the other bean gives false.
        if(obj!=null && obj instanceof InventoryOutDrugBean){
            InventoryOutDrugBean bean = (InventoryOutDrugBean)obj;
            if(bean.DRUG_ID!=null){
                return bean.DRUG_ID.equals(DRUG_ID);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return DRUG_ID != null ? DRUG_ID.hashCode() : 0;
    }
}
