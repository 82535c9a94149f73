/*
 * Event carrying one fast-buy medicine bean together with a position.
 */
package com.braravan.clinic.app.event;

import com.braravan.clinic.app.bean.FastBuyMedicineBean;

public class FastBuyMedicineEvent extends BaseEvent {
    public FastBuyMedicineBean bean;
    /**
     * The index given by the poster; this class does not check its range.
     */
    public int position;

    public FastBuyMedicineEvent(FastBuyMedicineBean bean, int position) {
        this.bean = bean;
        this.position = position;
    }
}
