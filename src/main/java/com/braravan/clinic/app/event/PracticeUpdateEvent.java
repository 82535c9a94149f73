/*
 * Event with no fields; only its type carries meaning.
 */
package com.braravan.clinic.app.event;

public class PracticeUpdateEvent extends BaseEvent{
    public PracticeUpdateEvent() {
        super();
    }
}
