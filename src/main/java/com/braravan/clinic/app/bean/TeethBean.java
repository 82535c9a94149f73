/*
 * Holds one tooth position's exam data with a list of second-level categories; identity is by
 * toothId alone.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TeethBean implements Serializable {

    public String firstCategaryName; // 一级名称

    public String toothId; // 牙位id

    public String teethEruption; // 牙齿萌出情况

    public String examDesc; // 牙科检查:0无问题,1有问题

    public String suggestion; // 牙医建议

    public List<SecondCategaryBean> secondCategary;

    public boolean isFromLocal = false; // 数据是否是本地设置的

    /**
     * Creates an empty list, so secondCategary is non-null until something replaces it.
     */
    public TeethBean() {
        secondCategary = new ArrayList<>();
    }

    /**
     * True only when the argument is a TeethBean with a non-null toothId equal to this one;
     * hashCode likewise hashes toothId, giving 0 when it is null.
     */
    @Override
    public boolean equals(Object o) {

        if (o != null && o instanceof TeethBean) {

            TeethBean teethBean = (TeethBean) o;

            if (teethBean.toothId != null && teethBean.toothId.equals(this.toothId)) {

                return true;

            }

        }

        return false;

    }

    @Override
    public int hashCode() {
        return toothId != null ? toothId.hashCode() : 0;
    }
}
