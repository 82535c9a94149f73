/*
 * Carries a list of patient group beans as one message, with a checked flag that starts out true.
 */
package com.braravan.clinic.app.event;

import com.braravan.clinic.app.bean.PatientGroupBean;

import java.util.List;

public class PatientGroupEvent2 {
    public List<PatientGroupBean> groups;
    public boolean checked = true;

    public PatientGroupEvent2(List<PatientGroupBean> groups) {
        this.groups = groups;
    }
}
