/*
 * Represents a treatment item with a name, unit and time, plus a public use count. Ordering uses
 * useCount, while equals and hashCode use only id. Sorting changes position by popularity, whereas
 * set and map lookups match by id.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class DiagnosisTreatBean implements Serializable, Comparable<DiagnosisTreatBean> {

    private String id;
    private String treatProject;
    private String unit; //单位
    private long treatTime;
    public int useCount; //使用次数

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTreatProject() {
        return treatProject;
    }

    public void setTreatProject(String treatProject) {
        this.treatProject = treatProject;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public long getTreatTime() {
        return treatTime;
    }

    public void setTreatTime(long treatTime) {
        this.treatTime = treatTime;
    }

    // 按使用次数降序排列
    @Override
    public int compareTo(DiagnosisTreatBean o) {
        if (useCount < o.useCount) {
            return 1;
        } else if (useCount > o.useCount) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Two items are equal only when the other item's id is non-null and matches this id. An
        // item with a null id equals nothing, not even itself.
        if (obj != null && obj instanceof DiagnosisTreatBean) {
            if (((DiagnosisTreatBean) obj).id != null && ((DiagnosisTreatBean) obj).id.equals(id)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Uses the id's hash so equal items hash alike. Every item with a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }
}
