/*
 * Carries the content of one share and moves it between components as a Parcelable: title, text, a
 * separate Weibo text, link, image URL, local image path, a type value and an optional bitmap.
 * Several setters are aliases that write the same field, and the parcel constructor reads the
 * fields back in the order writeToParcel writes them.
 */
package com.braravan.clinic.app.share;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc 各个分享内容以及通用的mediaobject
 */

public class ShareMediaObject implements Parcelable {

    private Bitmap shareBitmap;
    private String shareLocalUrl;
    private String shareTitle;
    private String shareContent;
    private String wbContent;
    private String shareUrl;
    private String shareImageurl;
    /**
     * Starts at 1 unless it is set or read from a parcel.
     */
    private int type = 1;



    /**
     * Used by Android to rebuild objects from a parcel through the Parcel constructor and to
     * allocate arrays of them.
     */
    public static final Creator<ShareMediaObject> CREATOR = new Creator<ShareMediaObject>() {
        @Override
        public ShareMediaObject createFromParcel(Parcel in) {
            return new ShareMediaObject(in);
        }

        @Override
        public ShareMediaObject[] newArray(int size) {
            return new ShareMediaObject[size];
        }
    };

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ShareMediaObject() {
    }

    /**
     * Must read in exactly the order writeToParcel writes: six strings, the int type, then the
     * bitmap. A new field has to be added at the same position in both methods.
     */
    public ShareMediaObject(Parcel in) {
        shareTitle = in.readString();
        shareContent = in.readString();
        wbContent = in.readString();
        shareUrl = in.readString();
        shareImageurl = in.readString();
        shareLocalUrl = in.readString();
        type = in.readInt();
        // A null bitmap written by writeParcelable comes back as null.
        shareBitmap = in.readParcelable(ShareMediaObject.class.getClassLoader());
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }

    public void setShareLocalUrl(String shareLocalUrl) {
        this.shareLocalUrl = shareLocalUrl;
    }

    public String getShareLocalUrl() {
        return shareLocalUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }


    public Bitmap getShareBitmap() {
        return shareBitmap;
    }

    public void setShareImageurl(String shareImageurl) {
        this.shareImageurl = shareImageurl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareImageurl() {
        return shareImageurl;
    }

    public String getWbContent() {
        return wbContent;
    }

    /**
     * Other names the callers use for the setters above.
     */
    public void setTitle(String title) {
        setShareTitle(title);
    }

    /**
     * setDescription and setSummary both write shareContent, so after setDescription("a") and then
     * setSummary("b") the content is "b"; setUrl and setLinkUrl likewise share shareUrl.
     */
    public void setDescription(String description) {
        setShareContent(description);
    }

    public void setSummary(String summary) {
        setShareContent(summary);
    }

    public void setUrl(String url) {
        setShareUrl(url);
    }

    public void setLinkUrl(String linkUrl) {
        setShareUrl(linkUrl);
    }

    public void setBitmap(Bitmap bitmap) {
        setShareBitmap(bitmap);
    }

    public void setImageUrl(String imageUrl) {
        setShareImageurl(imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shareTitle);
        dest.writeString(shareContent);
        dest.writeString(wbContent);
        dest.writeString(shareUrl);
        dest.writeString(shareImageurl);
        dest.writeString(shareLocalUrl);
        dest.writeInt(type);
        // Written last to match the constructor's read order.
        dest.writeParcelable(shareBitmap, flags);
    }

}
