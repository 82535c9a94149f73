/*
 * Event carrying a list of diagnosis treatment beans, stored by reference.
 */
package com.braravan.clinic.app.event;

import com.braravan.clinic.app.bean.DiagnosisTreatBean;

import java.util.List;

public class TreatProjectListEvent extends BaseEvent {

    public List<DiagnosisTreatBean> list;

    public TreatProjectListEvent(List<DiagnosisTreatBean> list) {
        this.list = list;
    }
}
