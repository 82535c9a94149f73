/*
 * Describes one image, local or remote, with a category code and display name, and moves it
 * between Android components as a Parcelable. writeToParcel flattens seven fields in a fixed
 * order, and CREATOR rebuilds an item by reading them back in that same order. The constructors
 * cover three setups: a named slot of a given type, such a slot marked as network-backed, or an
 * already identified local image with its path.
 */
package com.braravan.clinic.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片信息封装类
 * Parcelable 数据包装类
 * Parcel 在序列化过程中做为临时的数据存储盒子
 */
public class ImageItem implements Parcelable {

    /**
     * Category codes held in picType; a new item is PIC_TYPE_IDENTIFICATION (0) unless a
     * constructor or setPicType changes it.
     */
    public static final int PIC_TYPE_IDENTIFICATION = 0;
    public static final int PIC_TYPE_QUALIFICATION = 1;
    public static final int PIC_TYPE_CERTIFICATION = 2;
    public static final int PIC_TYPE_PHOTO = 3;
    public static final int PIC_TYPE_PROFESSIONAL = 4;
    public static final int PIC_TYPE_CLINIC_CERTIFICATE = 5;

    public String imageId; //图片的唯一ID
    public String imagePath;
    public String thumbnailPath; //缩略图路径
    private int picType=PIC_TYPE_IDENTIFICATION;
    private String picName;

    /**
     * networkPath and isNetworkPic have separate setters and neither is derived from the other.
     */
    private String networkPath;
    private boolean isNetworkPic = false;//标识是否是网络图片
    /**
     * imageName and dateTime are not written to the parcel, so a copy rebuilt by CREATOR has them
     * as null and 0.
     */
    public String imageName;
    public long dateTime; //时间

    public ImageItem() {

    }

    public ImageItem(String picName, int picType) {
        this.picType = picType;
        this.picName = picName;
    }

    public ImageItem(String picName, int picType, boolean isNetworkPic) {
        this.picType = picType;
        this.picName = picName;
        this.isNetworkPic = isNetworkPic;
    }

    public ImageItem(String imageId, String imagePath, String picName) {
        this.imageId = imageId;
        this.imagePath = imagePath;
        this.picName = picName;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicType(int picType) {
        this.picType = picType;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public void setNetworkPic(boolean isNetworkPic) {
        this.isNetworkPic = isNetworkPic;
    }

    public int getPicType() {
        return picType;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageId() {
        return imageId;
    }

    public void setNetworkPath(String networkPath) {
        this.networkPath = networkPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * Returns 0 because the parcel holds only strings, an int and a byte, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getNetworkPath() {
        return networkPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageId);
        dest.writeString(this.thumbnailPath);
        dest.writeString(this.imagePath);
        dest.writeInt(this.picType);
        dest.writeString(this.picName);
        dest.writeString(this.networkPath);
        // The boolean travels as one byte, 1 for true and 0 for false; the reader turns any
        // non-zero byte back into true.
        dest.writeByte(this.isNetworkPic?(byte)1:(byte)0);
    }

    public boolean isNetworkPic() {
        return isNetworkPic;
    }

    public String getImageName() {
        return imageName;
    }

    public static final Parcelable.Creator<ImageItem> CREATOR = new Parcelable.Creator<ImageItem>() {
        // Reads in exactly the order writeToParcel writes: id, thumbnail, path, type, name,
        // network path, then flag. Changing either side alone shifts every later value into the
        // wrong field.
        public ImageItem readImageItem(Parcel source) {
            ImageItem item = new ImageItem();
            item.imageId = source.readString();
            item.thumbnailPath = source.readString();
            item.imagePath = source.readString();
            item.picType = source.readInt();
            item.picName =source.readString();
            item.networkPath =source.readString();
            item.isNetworkPic = source.readByte() != 0;
            return item;
        }

        public ImageItem[] createImageArray(int size) {
            return new ImageItem[size];
        }

        @Override
        public ImageItem createFromParcel(Parcel source) {
            return readImageItem(source);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return createImageArray(size);
        }
    };
}
