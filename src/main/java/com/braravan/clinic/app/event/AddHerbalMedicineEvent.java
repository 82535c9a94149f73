/*
 * Event carrying a list of herbal medicine beans; the constructor stores the caller's list
 * reference without copying it.
 */
package com.braravan.clinic.app.event;

import com.braravan.clinic.app.bean.HerbalMedicineBean;

import java.util.List;

public class AddHerbalMedicineEvent extends BaseEvent{
    public List<HerbalMedicineBean> list;

    public AddHerbalMedicineEvent(List<HerbalMedicineBean> list) {
        this.list = list;
    }
}
