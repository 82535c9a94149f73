/*
 * Event carrying a share result code and a platform type.
 */
package com.braravan.clinic.app.event;

public class ShareResultEvent extends BaseEvent {
    public int shareResult;
    /**
     * Not set by the constructor, so it stays 0 unless assigned.
     */
    public int platType;

    public ShareResultEvent(int shareResult) {
        this.shareResult = shareResult;
    }
}
