/*
 * An extra charge item such as a visit or consultation fee, with prices and quantities kept as
 * strings, identified by treatmentId and ordered by how often it is used.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 额外费用（包括就诊费、诊金、其他）
 *
 */
public class RecipeExtraFeeBean implements Serializable, Comparable<RecipeExtraFeeBean> {
    public String clinicId; //诊所编码
    public String treatmentCode; //对照码
    public String treatmentId; //项目id
    public String treatmentName; //就诊项目名称
    public String treatmentPrice; //就诊项目价格
    public String treatmentUnit; //就诊项目单位id
    public String treatmentUnitName;  //就诊项目单位
    public String treatmentNum; //就诊项目数量
    public String totalPrice; //总价
    public int useCount;

    @Override
    public int compareTo(RecipeExtraFeeBean another) {
        // Sorts by useCount descending, so Collections.sort puts the most used first; e.g. counts
        // 2, 5, 1 become 5, 2, 1. Items with equal counts compare as 0 even when their treatmentId
        // differs.
        if (this.useCount < another.useCount) {
            return 1;
        } else if (this.useCount > another.useCount) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (o != null) {
            if (o instanceof RecipeExtraFeeBean) {
                RecipeExtraFeeBean bean = (RecipeExtraFeeBean) o;
                // Equal only when the other's treatmentId is non-null and matches this one;
                // hashCode uses the same id, with 0 for null, so equal items hash alike.
                if ((bean.treatmentId != null) && bean.treatmentId.equals(treatmentId)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return treatmentId != null ? treatmentId.hashCode() : 0;
    }
}
