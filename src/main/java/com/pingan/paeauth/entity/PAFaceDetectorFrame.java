/*
 * Plain mutable holder for one detected frame, filled through setters. The YUV data, face rect,
 * frame size, rotation code and first bitmap have getters; the head bitmap and the measured values
 * can only be set here.
 */
package com.pingan.paeauth.entity;

import android.graphics.Bitmap;

/**
 * The frame kept when a face passes detection: its YUV data, the face rect, the frame size and
 * rotation code, the decoded bitmaps and the measures taken on it.
 */
public class PAFaceDetectorFrame {
    /**
     * The setter stores the array reference as given, so later writes to that array show through
     * this frame.
     */
    private byte[] yuvData;
    /**
     * The four rect values are set independently, and nothing here checks them against frameWidth
     * or frameHeight.
     */
    private int rect_x;
    private int rect_y;
    private int rect_width;
    private int rect_height;
    private int frameWidth;
    private int frameHeight;
    /**
     * An int code; its meaning is fixed by the code that sets it, not here.
     */
    private int detectFrameRotate;
    /**
     * Both bitmaps are held by reference and never recycled by this class.
     */
    private Bitmap livnessBitmap;
    private Bitmap livnessHeadBitmap;
    /**
     * Each measure stays 0 until its setter is called.
     */
    private float brightness;
    private float eyeHwratio;
    private float motionblurness;
    private float mouthMotion;
    private int headMotion;
    private float pitch;
    private float yaw;
    private float rotate;

    public byte[] getYuvData() {
        return yuvData;
    }

    public void setYuvData(byte[] yuvData) {
        this.yuvData = yuvData;
    }

    public int getRect_x() {
        return rect_x;
    }

    public void setRect_x(int rect_x) {
        this.rect_x = rect_x;
    }

    public int getRect_y() {
        return rect_y;
    }

    public void setRect_y(int rect_y) {
        this.rect_y = rect_y;
    }

    public int getRect_width() {
        return rect_width;
    }

    public void setRect_width(int rect_width) {
        this.rect_width = rect_width;
    }

    public int getRect_height() {
        return rect_height;
    }

    public void setRect_height(int rect_height) {
        this.rect_height = rect_height;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public void setFrameHeight(int frameHeight) {
        this.frameHeight = frameHeight;
    }

    public int getDetectFrameRotate() {
        return detectFrameRotate;
    }

    public void setDetectFrameRotate(int detectFrameRotate) {
        this.detectFrameRotate = detectFrameRotate;
    }

    public Bitmap getLivnessBitmap() {
        return livnessBitmap;
    }

    public void setLivnessBitmap(Bitmap livnessBitmap) {
        this.livnessBitmap = livnessBitmap;
    }

    public void setLivnessHeadBitmap(Bitmap livnessHeadBitmap) {
        this.livnessHeadBitmap = livnessHeadBitmap;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public void setEyeHwratio(float eyeHwratio) {
        this.eyeHwratio = eyeHwratio;
    }

    public void setMotionblurness(float motionblurness) {
        this.motionblurness = motionblurness;
    }

    public void setMouthMotion(float mouthMotion) {
        this.mouthMotion = mouthMotion;
    }

    public void setHeadMotion(int headMotion) {
        this.headMotion = headMotion;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }
}
