package com.braravan.clinic.app.event;

/**
 * @description: 刷新我的配置事件
 */
public class RefreshWorkPlatformEvent extends BaseEvent {
    public static int MYCONFIG = 0X01;
    public static int MYCONFIG_WDYG = 0X02;
    /**
     * Holds MYCONFIG (1) or MYCONFIG_WDYG (2), as the poster chooses.
     */
    public int type;

    public RefreshWorkPlatformEvent(int type) {
        this.type = type;
    }
}
