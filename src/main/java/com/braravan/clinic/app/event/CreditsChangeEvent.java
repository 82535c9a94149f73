/*
 * Event with one success flag, set only through its constructor.
 */
package com.braravan.clinic.app.event;

public class CreditsChangeEvent extends BaseEvent {
    public boolean sucess;

    public CreditsChangeEvent(boolean sucess) {
        this.sucess = sucess;
    }
}
