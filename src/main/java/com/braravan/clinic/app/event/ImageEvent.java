/*
 * Event carrying a list of image items together with a flag string.
 */
package com.braravan.clinic.app.event;

import com.braravan.clinic.app.bean.ImageItem;

import java.util.List;

public class ImageEvent extends BaseEvent {
    public List<ImageItem> imageItemList;
    /**
     * A string label set by the poster; this class neither reads nor checks it.
     */
    public String flag;
    public ImageEvent(String flag,List<ImageItem> imageItemList) {
        this.flag = flag;
        this.imageItemList = imageItemList;
    }
}
