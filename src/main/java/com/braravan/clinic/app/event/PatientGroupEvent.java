/*
 * Event reporting a change to a patient group. It carries the group, the patients involved and a
 * style code. The codes are create (0), update (1) and delete (2).
 */
package com.braravan.clinic.app.event;

import com.braravan.clinic.app.bean.PatientBean;
import com.braravan.clinic.app.bean.PatientGroupBean;

import java.util.List;

/**
 * @描述 患者分组发生改变事件
 */
public class PatientGroupEvent extends BaseEvent {
    public static final int STYLE_CREATE = 0;
    public static final int STYLE_UPDATE = 1;
    public static final int STYLE_DELETE = 2;

    public PatientGroupBean patientGroup;
    public List<PatientBean> patientBeans;
    /**
     * The -1 initializer is always overwritten by the only constructor, so style holds whatever
     * code the caller passed, checked or not.
     */
    public int style = -1;

    public PatientGroupEvent(PatientGroupBean patientGroup, List<PatientBean> patientBeans, int style) {
        this.patientGroup = patientGroup;
        this.patientBeans = patientBeans;
        this.style = style;
    }
}
