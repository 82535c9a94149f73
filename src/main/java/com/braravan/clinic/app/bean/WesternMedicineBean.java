/*
 * Describes one Western drug as chosen for online treatment: identity, dose and packaging, prices,
 * splitting rules, conversion rates between dose, dispense and storage units, usage count and
 * stock. Beans sort by descending usage count. Equality and hashing use drugId only, so sets and
 * list de-duplication treat two entries for the same drug as one. reversal copies the drug and
 * stock fields into a new WesternMedicineNewBean, the form a prescription slip uses. Fields the
 * slip adds, such as usage, frequency and group, keep their defaults there.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 线上诊疗使用的西药bean
 * 处方笺使用的bean WesternMedicineNewBean是 该bean的 反转bean
 * 如果更新此bean的属性最好同时更新WesternMedicineNewBean
 * 同时更新 方法 reversal
 */
public class WesternMedicineBean implements Serializable, Comparable<WesternMedicineBean> {

    public String drugId;
    public String drugName;
    public double drugDose;// ml g 等
    public String drugSpec;// 如500g/瓶等
    public String drugUnitId;
    public String drugUnitName;// 瓶  袋 包
    public String dispenseUnitName;// 分装后的名称
    public int totalQty;// 总数量
    public double unitPrice;// 单价
    //所需的最小单位数
    public String recipeUnit;
    // 是否可拆
    public int drugSplit;
    //这个加个字段。
    //因为可拆包装只允许开最小单位。所以我们前往必须加个字段，item的显示，是这个字段*数量。
    //如果不可拆保证，就用数量*使用包装的大小就是用量。
    // 物理零售价   最小单位的零售价,如果该药可拆，那么这个字段就是拆包的单价。
    public double scatteredPrice;
    // 发装后单位对存储单位的次数， 存储单位为1时，（一包药有4小包）就是4。
    // 处方的，是处方的数量乘以这个东西，即最终真实需要打包的次数。
    public double drugDispenseUnitRate;

    // 使用次数
    public int useCount;
    // 总库存
    public int storeTotalQty;
    // 实际库存数
    public double realInventoryCount;


    //拆分包装单位的ID
    public String storeUnitId;
    //最小拆分单位的名称
    public String storeUnitName;
    //单位剂量对存储单位的次数，即使用的时候单位是瓶，用量是用药单位ml的时候，这个数值表示多少ml等于一瓶。
    public double drugDoseUnitRate;
    // 可拆药品是否能拆  0为不能拆
    public int isDrugUnitCanSplit;
    // 存储单位对原始单位的次数，即这个包装的最小比例单位。 这个一般就是1
    public double drugStoreUnitRate;
    //来源  1.中心 2.诊所
    public int drugSource;
    //处方中药的id
    public String recipeWestId;
    /**
     * Held as text, not a number, and not among the fields that reversal copies.
     */
    public String showStoreValideQty;

    /**
     * 按使用次数降序排列
     */
    @Override
    public int compareTo(WesternMedicineBean another) {
        // A higher useCount sorts first. With this=5 and another=2 the result is -1, so this bean
        // comes first. Equal counts return 0, so a stable sort such as Collections.sort keeps
        // their earlier order.
        if (this.useCount < another.useCount) {
            return 1;
        }

        if (this.useCount > another.useCount) {
            return -1;
        }

        return 0;
    }

    /**
     * 重写该方法，以去除重复药品。
     * 以药品id作为判断依据。
     */
    @Override
    public boolean equals(Object o) {
        // Identity rests on drugId alone, and all other fields are ignored. Two beans with
        // different doses or prices but the same drugId are therefore equal.
        if (o == null)
            return false;// 判断是否为空

        if (!(o instanceof WesternMedicineBean))
            return false;

        WesternMedicineBean celebrity = (WesternMedicineBean) o;
        // Returns false whenever the other bean has no drugId, even when this one has none either,
        // so beans without an id never count as duplicates.
        if (celebrity.drugId == null)
            return false;
        else
            return celebrity.drugId.equals(drugId);
    }

    @Override
    public int hashCode() {
        // Hashes drugId alone, matching equals; a null drugId gives 0.
        return drugId != null ? drugId.hashCode() : 0;
    }

    public String getDrugId() {
        return drugId;
    }

    public String getDrugName() {
        return drugName;
    }

    public double getDrugDose() {
        return this.drugDose;
    }

    public void setDrugDose(double drugDose) {
        this.drugDose = drugDose;
    }

    public String getDrugSpec() {
        return this.drugSpec;
    }

    public String getDrugUnitId() {
        return this.drugUnitId;
    }

    public String getDrugUnitName() {
        return this.drugUnitName;
    }

    public int getTotalQty() {
        return this.totalQty;
    }

    public void setTotalQty(int totalQty) {
        this.totalQty = totalQty;
    }

    public double getUnitPrice() {
        return this.unitPrice;
    }

    public void setDrugId(String drugId) {
        this.drugId = drugId;
    }

    public void setDrugName(String name) {
        this.drugName = name;
    }

    public void setDrugSpec(String drugSpec) {
        this.drugSpec = drugSpec;
    }

    public void setDrugUnitId(String drugUnitId) {
        this.drugUnitId = drugUnitId;
    }

    public void setDrugUnitName(String drugUnitName) {
        this.drugUnitName = drugUnitName;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getDrugSource() {
        return drugSource;
    }

    public void setDrugSource(int drugSource) {
        this.drugSource = drugSource;
    }

    /**
     * 如果更新这个类的属性最好同时更新 WesternMedicineNewBean
     *
     * @return 将此bean转化为 处方笺使用的西药bean
     */
    public WesternMedicineNewBean reversal() {
        // Builds a fresh bean and copies it field by field. Every copied field is a String or a
        // primitive, so later edits to either bean do not reach the other.
        WesternMedicineNewBean bean = new WesternMedicineNewBean();
        bean.drugId = drugId;
        bean.drugName = drugName;
        bean.drugSource = drugSource;
        bean.drugDose = drugDose;
        bean.drugSpec = drugSpec;
        bean.drugUnitId = drugUnitId;
        bean.drugUnitName = drugUnitName;
        bean.dispenseUnitName = dispenseUnitName;
        bean.totalQty = totalQty;
        bean.unitPrice = unitPrice;
        bean.drugStoreUnitQty = drugStoreUnitQty;
        bean.drugRecipeUnitQty = drugRecipeUnitQty;// 药品总量
        bean.scatteredPrice = scatteredPrice;
        bean.drugSplit = drugSplit;

        bean.storeUnitName = storeUnitName;
        bean.storeUnitId = storeUnitId;
        bean.isDrugUnitCanSplit = isDrugUnitCanSplit;
        bean.drugDoseUnitRate = drugDoseUnitRate;
        bean.drugStoreUnitRate = drugStoreUnitRate;
        bean.drugDispenseUnitRate = drugDispenseUnitRate;

        bean.useCount = useCount;
        bean.storeTotalQty = storeTotalQty;
        bean.realInventoryCount = realInventoryCount;

        return bean;

    }

    public String getRecipeWestId() {
        return recipeWestId;
    }

    public void setRecipeWestId(String recipeWestId) {
        this.recipeWestId = recipeWestId;
    }


    /**
     * Declared after the methods; field order makes no difference in Java, and reversal copies
     * this field like those above.
     */
    public double drugStoreUnitQty;
    // 药品总量
    public double drugRecipeUnitQty;
}
