/*
 * Department whose identity is dept_id alone: equals and hashCode both ignore dept_name, so beans
 * with the same id match in sets and maps.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class PinJianDepartmentBean implements Serializable {
    public String dept_id;
    public String dept_name;

    @Override
    public boolean equals(Object o) {
        if (o != null) {
            if (o instanceof PinJianDepartmentBean) {
                PinJianDepartmentBean bean = (PinJianDepartmentBean) o;
                // A bean with a null dept_id equals nothing, not even itself, and hashes to 0.
                if ((bean.dept_id != null) && bean.dept_id.equals(dept_id)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return dept_id != null ? dept_id.hashCode() : 0;
    }
}
