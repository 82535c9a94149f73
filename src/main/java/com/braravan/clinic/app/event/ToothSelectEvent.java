/*
 * Event carrying a tooth type code and a map of other tooth values.
 */
package com.braravan.clinic.app.event;

import java.util.HashMap;
import java.util.Map;

public class ToothSelectEvent extends BaseEvent {
    public int toothType;
    /**
     * The constructor always replaces this initial empty map with its argument, even when that
     * argument is null.
     */
    public Map<Integer, Integer> toothOtherMap = new HashMap<Integer, Integer>();

    public ToothSelectEvent(int toothType, Map<Integer, Integer> toothOtherMap) {
        this.toothType = toothType;
        this.toothOtherMap = toothOtherMap;
    }
}
