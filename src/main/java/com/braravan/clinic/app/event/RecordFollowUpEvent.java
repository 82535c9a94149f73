/*
 * Event whose constructor sets nothing, so followUpBean stays null until assigned.
 */
package com.braravan.clinic.app.event;

import com.braravan.clinic.app.bean.FollowUpBean;

public class RecordFollowUpEvent extends BaseEvent {

    public FollowUpBean followUpBean;

    public RecordFollowUpEvent() {}

}
