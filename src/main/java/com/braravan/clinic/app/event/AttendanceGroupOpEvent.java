/*
 * Event with no fields, so only its type carries meaning.
 */
package com.braravan.clinic.app.event;

public class AttendanceGroupOpEvent extends BaseEvent {
    public AttendanceGroupOpEvent() {
    }

}
