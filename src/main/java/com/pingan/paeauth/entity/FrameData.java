/*
 * Mutable holder for one frame: raw YUV bytes with their width and height, rotation and
 * orientation values, an integer flag and an optional float array. Width and height are fixed by
 * the constructor, while the rest can be changed through setters.
 */
package com.pingan.paeauth.entity;

public class FrameData {
    /**
     * The caller's array is stored as is, not copied, so later writes to that array are visible
     * here.
     */
    private byte[] yuvData;
    /**
     * Stays null until setFloatData is called; the constructor never fills it.
     */
    private float[] floatData;
    private int rotation;
    private int orientation;
    /**
     * Defaults to 0 until setFlag is called.
     */
    private int flag;
    private int width;
    private int height;

    public FrameData(byte[] yuvData, int width, int height, int rotation, int orientation) {
        this.yuvData = yuvData;
        this.rotation = rotation;
        this.orientation = orientation;
        this.width = width;
        this.height = height;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setFloatData(float[] data) {
        this.floatData = data;
    }


    public byte[] getYuvData() {
        return yuvData;
    }

    public int getRotation() {
        return rotation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float[] getFloatData() {
        return floatData;
    }

    public int getFlag() {
        return flag;
    }
}
