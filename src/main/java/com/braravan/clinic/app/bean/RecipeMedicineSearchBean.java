/*
 * Holds one drug search result and turns it into either a herbal or a western prescription item.
 * Both converters copy the identity, dose unit and price fields, then work out stock figures from
 * quantities and conversion rates that arrive as strings, treating an empty string as zero. Real
 * inventory in both is drugConvertRate divided by drugConvertRateDose, times drugStoreUnitQty. The
 * western converter also takes a flag that decides which quantity strings fill its store and
 * recipe quantities.
 */
package com.braravan.clinic.app.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class RecipeMedicineSearchBean implements Serializable {

    public String clinicId;
    public String drugId;
    public String drugName;
    public String drugPackageSpec;
    public String drugDose;
    public String drugDoseUnitId;
    public String drugDoseUnitName;
    public String drugUsageName;
    public String drugDispenseUnitName;
    public double newRetailPrice;

    /**
     * Conversion rates kept as text; toWesternBean parses drugConvertRate into
     * drugDispenseUnitRate, drugConvertRateDose into drugDoseUnitRate and drugConvertRateStoreUnit
     * into drugStoreUnitRate.
     */
    public String drugConvertRate;
    public String drugConvertRateDose;
    public String drugConvertRateStoreUnit;
    public int disabled;
    public String drugStoreUnitId;
    public String drugStoreUnitName;
    public String drugStoreUnitQty;
    public String showStoreValideQty;
    public String drugWholeUnitQty;
    public int drugSplit;// 药品拆分，0=不拆分，1=合计含量，2=不计含量
    public double scatteredPrice;

    /**
     * drugType is passed through unchanged, the usage name becomes the footnote, and the price is
     * stored as text, so 12.5 becomes "12.5".
     */
    public HerbalMedicineBean toHerbalBean(String drugType) {
        HerbalMedicineBean herbalMedicineBean = new HerbalMedicineBean();
        herbalMedicineBean.drugId = drugId;
        herbalMedicineBean.drugName = drugName;
        herbalMedicineBean.footnote = drugUsageName;
        herbalMedicineBean.drugDose = drugDose;
        herbalMedicineBean.drugUnitName = drugDoseUnitName;
        herbalMedicineBean.storeUnitName = drugStoreUnitName;
        herbalMedicineBean.drugUnitId = drugDoseUnitId;
        herbalMedicineBean.drugStoreUnitQty = drugStoreUnitQty;
        herbalMedicineBean.drugType = drugType;
        herbalMedicineBean.dispenseUnitName = drugDispenseUnitName;
        herbalMedicineBean.unitPrice = String.valueOf(newRetailPrice);

        // An empty quantity short-circuits to 0 before any rate is parsed, and a zero dose rate
        // gives 0 instead of dividing by zero; for example rate 10, dose rate 2 and quantity 3
        // give 10 / 2 * 3 = 15.
        herbalMedicineBean.realInventoryCount = TextUtils.isEmpty(drugStoreUnitQty) || Float.parseFloat(drugConvertRateDose) == 0 ? 0f :
                Float.parseFloat(drugConvertRate) / Float.parseFloat(drugConvertRateDose) * Float.valueOf(drugStoreUnitQty);

        // Unlike realInventoryCount, this is the raw store quantity with no rate applied.
        herbalMedicineBean.inventoryCount = TextUtils.isEmpty(drugStoreUnitQty) ? 0f : Float.valueOf(drugStoreUnitQty);
        return herbalMedicineBean;
    }

    public WesternMedicineBean toWesternBean(boolean isLong) {
        final WesternMedicineBean wbean = new WesternMedicineBean();
        wbean.setDrugId(drugId);
        wbean.setDrugName(drugName);
        wbean.setDrugSpec(drugPackageSpec);
        // A null or non-numeric dose string is caught and replaced by a dose of 1.0.
        try {
            wbean.setDrugDose(Double.parseDouble(drugDose));
        } catch (Exception e) {
            wbean.setDrugDose(1.0);
        }
        wbean.setDrugUnitId(drugDoseUnitId);
        wbean.setDrugUnitName(drugDoseUnitName);
        wbean.dispenseUnitName = drugDispenseUnitName;
        wbean.setUnitPrice(newRetailPrice);
        // TextUtils.isEmpty covers null as well as "", so a missing rate becomes 0 rather than a
        // parse error.
        wbean.drugDoseUnitRate = TextUtils.isEmpty(drugConvertRateDose) ? 0 : Double.parseDouble(drugConvertRateDose);
        wbean.drugStoreUnitRate = TextUtils.isEmpty(drugConvertRateStoreUnit) ? 0 : Double.parseDouble(drugConvertRateStoreUnit);
        wbean.drugDispenseUnitRate = TextUtils.isEmpty(drugConvertRate) ? 0 : Double.parseDouble(drugConvertRate);
        // When isLong is true, the whole-unit quantity fills the store quantity and
        // drugRecipeUnitQty is not set; otherwise the store quantity comes from drugStoreUnitQty
        // and the whole-unit quantity fills the recipe quantity.
        if (isLong) {
            wbean.drugStoreUnitQty = TextUtils.isEmpty(drugWholeUnitQty) ? 0 : Double.parseDouble(drugWholeUnitQty);
        } else {
            wbean.drugStoreUnitQty = TextUtils.isEmpty(drugStoreUnitQty) ? 0 : Double.parseDouble(drugStoreUnitQty);
            wbean.drugRecipeUnitQty = TextUtils.isEmpty(drugWholeUnitQty) ? 0 : Double.parseDouble(drugWholeUnitQty);
        }
        wbean.scatteredPrice = scatteredPrice;
        wbean.storeUnitName = drugStoreUnitName;
        // Split flag is 0 when the store unit name is empty or matches the dispense unit name, and
        // 1 otherwise; store "box" with dispense "tablet" gives 1.
        wbean.isDrugUnitCanSplit = TextUtils.isEmpty(drugStoreUnitName) || drugStoreUnitName.equals(drugDispenseUnitName) ? 0 : 1;
        wbean.storeUnitId = drugStoreUnitId;

        // Same formula as the herbal converter, but any parse failure, such as a null rate string,
        // sets the count to 0.
        try {
            wbean.realInventoryCount = (TextUtils.isEmpty(drugStoreUnitQty) || Float.parseFloat(drugConvertRateDose) == 0 ? 0 :
                    Float.parseFloat(drugConvertRate) / Float.parseFloat(drugConvertRateDose)
                            * Float.parseFloat(drugStoreUnitQty));
        } catch (Exception e) {
            wbean.realInventoryCount = 0;
        }
        wbean.showStoreValideQty = showStoreValideQty;
        return wbean;
    }
}
