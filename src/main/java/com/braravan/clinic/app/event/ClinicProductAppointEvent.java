/*
 * Event with no fields; only its type carries meaning.
 */
package com.braravan.clinic.app.event;

public class ClinicProductAppointEvent extends BaseEvent {
    public ClinicProductAppointEvent() {
    }
}
