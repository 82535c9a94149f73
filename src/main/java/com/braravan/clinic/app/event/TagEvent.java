/*
 * Event carrying one tag string; it does not extend BaseEvent.
 */
package com.braravan.clinic.app.event;

public class TagEvent {
    public String tag;

    public TagEvent(String tag) {
        this.tag = tag;
    }
}
