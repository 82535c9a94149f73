package com.braravan.clinic.app.event;

/**
 * @description: 刷新我的配置事件
 */
public class RefreshWorkPlatformEvent extends BaseEvent {
    public static int MYCONFIG = 0X01;
    public static int MYCONFIG_WDYG = 0X02;
    /** Posted by UserAppConfigActivity after a panel's state was saved, so the work platform reloads. */
    public static int USERCONFIG_WDYGSX = 0X03;
    /**
     * Holds MYCONFIG (1), MYCONFIG_WDYG (2) or USERCONFIG_WDYGSX (3), as the poster chooses.
     */
    public int type;

    public RefreshWorkPlatformEvent(int type) {
        this.type = type;
    }
}
