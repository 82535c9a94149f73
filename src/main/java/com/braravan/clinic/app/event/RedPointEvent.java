/*
 * Event carrying a tab position and whether its red point shows.
 */
package com.braravan.clinic.app.event;

/**
 * @description: 底部tab切换小红点显示
 */
public class RedPointEvent extends BaseEvent {
    public int position;
    public boolean disPlay;
    public RedPointEvent(int position, boolean disPlay) {
        this.position = position;
        this.disPlay = disPlay;
    }
}
