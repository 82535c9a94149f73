/*
 * Event carrying a list of class names that should refresh after mobile charge data changes.
 */
package com.braravan.clinic.app.event;

import java.util.ArrayList;

/**
 * @description: 此事件为话费手机充值提现列表增加内容，回调到需要刷新页面的接口，调用接口自动刷新
 */
public class MobileChargeDataChangeEvent extends BaseEvent {
    public ArrayList<String> notifyClassNames;
    /**
     * Not set by the constructor, so it stays false unless the poster assigns it after
     * construction.
     */
    public boolean needJumpRecord;

    public MobileChargeDataChangeEvent(ArrayList<String> notifyClassNames) {
        this.notifyClassNames = notifyClassNames;
    }
}
