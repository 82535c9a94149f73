/*
 * Event carrying one clinic location bean, read through its getter. The constructor sets it, and
 * the setter can later replace it on the same event instance.
 */
package com.braravan.clinic.app.event;

import com.braravan.clinic.app.bean.ClinicLocationBean;

/**
 * @description: 切换我的考勤考勤地点
 */
public class ClinicSignPlaceEvent extends BaseEvent {
    /**
     * May be null if the constructor or the setter is given null.
     */
    private ClinicLocationBean clinicLocationBean;

    public ClinicSignPlaceEvent(ClinicLocationBean clinicLocationBean) {
        this.clinicLocationBean = clinicLocationBean;
    }

    public ClinicLocationBean getClinicLocationBean() {
        return clinicLocationBean;
    }

    public void setClinicLocationBean(ClinicLocationBean clinicLocationBean) {
        this.clinicLocationBean = clinicLocationBean;
    }
}
