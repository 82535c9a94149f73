/*
 * Event with one success flag, set only through its constructor.
 */
package com.braravan.clinic.app.event;

public class ClinicRegisterEvent extends BaseEvent {
    public boolean sucess;

    public ClinicRegisterEvent(boolean sucess) {
        this.sucess = sucess;
    }
}
