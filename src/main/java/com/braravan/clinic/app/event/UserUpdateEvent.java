/*
 * Event carrying a user's updated name, logo path and mobile number.
 */
package com.braravan.clinic.app.event;

public class UserUpdateEvent extends BaseEvent {
    public String userName;
    public String logoPath;
    public String mobile;

    /**
     * The parameter order, logoPath first, differs from the field order, so callers must pass the
     * arguments by this signature.
     */
    public UserUpdateEvent(String logoPath, String userName, String mobile) {
        this.logoPath = logoPath;
        this.userName = userName;
        this.mobile = mobile;
    }
}
