/*
 * Holds one Western drug line on a prescription slip. It carries the drug and packaging data
 * produced by WesternMedicineBean.reversal, plus the slip's own fields for group, usage,
 * frequency, days, remarks, stock flag and owning prescription. Ordering and equality follow the
 * same rules as WesternMedicineBean: descending useCount, and drugId alone for equals and
 * hashCode.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * recipe （处方笺）使用的西药bean，由WesternMedicineBean通过reversal方法转换而来。
 * 如果在recipe里面需要更新属性，需要更新本bean；更新WesternMedicineBean后，记得去更新reversal方法。
 */
public class WesternMedicineNewBean implements Serializable, Comparable<WesternMedicineNewBean> {
    // 西药id
    public String recipeWestId;
    public String drugId;
    // 组号
    public String groupNum;
    public String drugName;
    public int drugSource;
    /**
     * 药品剂量
     */
    public double drugDose;
    public String drugSpec;
    public String drugUnitId;
    public String drugUnitName;
    //发药后的包装名称
    public String dispenseUnitName;
    // 包装药品所需的单位数
    public int totalQty;
    public double unitPrice;
    // 可拆药品是否能拆
    public int isDrugUnitCanSplit;
    // 使用次数
    public int useCount;
    //用法id
    public String drugUsageId;
    //用法名称
    public String drugUsageName;
    //频率id
    public String frequencyId;
    //频率名称
    public String frequencyName;
    /**
     * 服药次数
     */
    public int frequencyQty;
    //天数
    public String totalDay;
    //备注
    public String remark;
    //频率备注
    public String frequencyRemark;
    //是否有库存 true为有库存
    public boolean inventory;
    //拆分包装单位的ID
    public String storeUnitId;
    //最小拆分单位的名称
    public String storeUnitName;
    //单位剂量对存储单位的次数，即使用的时候单位是瓶，用量是用药单位ml的时候，这个数值表示多少ml等于一瓶。
    public double drugDoseUnitRate;
    // 存储单位对原始单位的次数，即这个包装的最小比例单位。 这个一般就是1
    public double drugStoreUnitRate;
    // 发装后单位对存储单位的次数， 存储单位为1时，（一包药有4小包）就是4。
    // 处方的，是处方的数量乘以这个东西，即最终
    // 真实需要打包的次数。
    public double drugDispenseUnitRate;
    //所需的最小单位数
    public String recipeUnit;
    /**
     * 最小包装数
     */
    public double drugStoreUnitQty;

    // 药品总量
    public double drugRecipeUnitQty;
    // 西药单位价格
    public double scatteredPrice;
    // 是否可拆
    public int drugSplit;

    /**
     * 总数
     */
    public int storeTotalQty;
    /**
     * 实际库存数
     */
    public double realInventoryCount;
    // 处方id
    public String recipeId;

    // 按使用次数降序排列
    @Override
    public int compareTo(WesternMedicineNewBean another) {
        // Returns -1 when this bean's useCount is larger, 1 when it is smaller and 0 when equal.
        // For example, 3 against 7 gives 1, which places this bean after the other.
        if (this.useCount < another.useCount) {
            return 1;
        }

        if (this.useCount > another.useCount) {
            return -1;
        }

        return 0;
    }

    /**
     * list 中去除重复需要重写equals
     */
    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;// 判断是否为空

        if (!(o instanceof WesternMedicineNewBean))
            return false;

        WesternMedicineNewBean celebrity = (WesternMedicineNewBean) o;
        // A null drugId on the other bean gives false. When this bean's drugId is null and the
        // other's is not, String.equals(null) also gives false.
        if (celebrity.drugId == null)
            return false;
        else
            return celebrity.drugId.equals(drugId);
    }

    @Override
    public int hashCode() {
        // Uses drugId only, so equal beans hash alike, and every bean with a null id hashes to 0.
        return drugId != null ? drugId.hashCode() : 0;
    }
}
