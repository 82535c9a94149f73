/*
 * Event carrying a list of credit address entries; the constructor stores the given list reference
 * as is.
 */
package com.braravan.clinic.app.event;

import com.braravan.clinic.app.bean.CreditAddressInfo;

import java.util.List;

public class AddressSyncEvent extends BaseEvent{
    public List<CreditAddressInfo> list;

    public AddressSyncEvent(List<CreditAddressInfo> list) {
        this.list = list;
    }
}
