/*
 * Groups images under an id and a title with a cover image; two groups count as equal when their
 * titles match, and id, cover and images are ignored.
 */
package com.braravan.clinic.app.bean;

import android.text.TextUtils;

import java.util.List;

public class ImageGroup {
    public String id;
    public String title;
    public ImageItem cover;
    public List<ImageItem> images;

    @Override
    public boolean equals(Object o) {
        // A non-ImageGroup argument throws here and falls back to the identity comparison below.
        try {
            ImageGroup other = (ImageGroup) o;
            return TextUtils.equals(other.title, this.title);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Uses the title alone, matching equals, so equal groups hash alike; a null title hashes
        // to 0.
        return title == null ? 0 : title.hashCode();
    }
}
