/*
 * Holds the share fields common to the platform clients. The setters only store values, and each
 * subclass reads them when it builds its request, so a value stays until it is overwritten.
 */
package com.braravan.clinic.app.share.platform;

import android.graphics.Bitmap;

/**
 * @desc 分享参数
 */
public abstract class ShareParams {
    protected String title;
    protected String description;
    protected Bitmap image;
    protected String targetUrl;
    protected String imageUrl;


    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
