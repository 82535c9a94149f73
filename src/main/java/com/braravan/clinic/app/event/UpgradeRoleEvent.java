/*
 * Event telling which role upgrade happened: doctor (0) or clinic (1).
 */
package com.braravan.clinic.app.event;

public class UpgradeRoleEvent extends BaseEvent {
    public static final int UPGRADE_TO_DOCTOR = 0;
    public static final int UPGRADE_TO_CLINIC = 1;

    public int type;

    public UpgradeRoleEvent(int type) {
        this.type = type;
    }
}
