/*
 * Event reporting a change to tooth color card data. Each constructor fills a different case: with
 * no argument it only asks for a refresh, with a TeethBean it carries that bean, and with a
 * TreatmentBean it carries that bean. The bean field that a constructor does not set stays null.
 */
package com.braravan.clinic.app.event;

import com.braravan.clinic.app.bean.TeethBean;
import com.braravan.clinic.app.bean.TreatmentBean;

/**
 * @description: 牙齿色卡数据改变事件
 */
public class TeethDataChangeEvent extends BaseEvent {
    public TeethBean teethBean;
    public TreatmentBean treatmentBean;
    public boolean needRefresh = false;

    /**
     * needRefresh is true only for this constructor; the bean constructors set it to false.
     */
    public TeethDataChangeEvent() {
        this.needRefresh = true;
    }

    public TeethDataChangeEvent(TeethBean teethBean) {
        this.teethBean = teethBean;
        this.needRefresh = false;
    }

    public TeethDataChangeEvent(TreatmentBean treatmentBean) {
        this.treatmentBean = treatmentBean;
        this.needRefresh = false;
    }
}
