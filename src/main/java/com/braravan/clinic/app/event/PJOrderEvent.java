/*
 * Event carrying any number of order tab codes, taken from the FRAG_ constants 1 to 5.
 */
package com.braravan.clinic.app.event;

public class PJOrderEvent extends BaseEvent {

    /**
     * These codes are static but not final, so any code can reassign them at runtime.
     */
    public static int FRAG_WAIT_PAY = 0X01;
    public static int FRAG_WAIT_DEAL = 0X02;
    public static int FRAG_HAD_DEAL = 0X03;
    public static int FRAG_HAD_FINISH = 0X04;
    public static int FRAG_APPLY_REFUND = 0X05;

    /**
     * Holds the varargs array; a call with no arguments gives an empty array, never null.
     */
    public int[] types;
    public PJOrderEvent(int... types) {
        this.types = types;
    }

}
