/*
 * Holds public text fields for one drug record, read and written directly, plus one check on the
 * type code.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class MedicineRecordBean implements Serializable {
    public String clinicId;
    public String drugCode;
    public String drugId;
    public String drugName;
    public String drugPackageSpec;
    public String drugRetailPrice;
    public String drugTypeCode;
    public String goodsDispenseUnitName;
    public String goodsStoreUnitName;
    public String sumPrice;
    public String sumQty;

    /**
     * Returns true only for type code "101" or "102". Calling equals on the literal means a null
     * code gives false instead of throwing.
     */
    public boolean isWestOrZCMedicine() {
        return "101".equals(this.drugTypeCode) || "102".equals(this.drugTypeCode);
    }
}
