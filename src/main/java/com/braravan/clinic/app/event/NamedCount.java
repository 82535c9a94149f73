/*
 * Plain name and count pair; unlike most classes here, it does not extend BaseEvent.
 */
package com.braravan.clinic.app.event;

public class NamedCount {

    public String name;
    public int count;

    public NamedCount(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
