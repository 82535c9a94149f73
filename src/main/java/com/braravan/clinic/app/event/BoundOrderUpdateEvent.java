/*
 * Event describing a bound-order update, tagged with an operation type code.
 */
package com.braravan.clinic.app.event;

public class BoundOrderUpdateEvent extends BaseEvent {

    // 已入账
    public static final int MODIFY_IN = 1;
    // 已出账
    public static final int MODIFY_OUT = 3;

    /**
     * Stays -1 when the no-argument constructor is used, so it never matches MODIFY_IN (1) or
     * MODIFY_OUT (3).
     */
    public int operateType = -1;

    public BoundOrderUpdateEvent() {
    }

    public BoundOrderUpdateEvent(int operateType) {
        this.operateType = operateType;
    }
}
