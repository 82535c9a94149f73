/*
 * Passes a selection limit and a result listener to AlbumActivity and routes the selected images
 * back to the listener. open or pick stores both on one lazily created shared instance, then
 * starts AlbumActivity with the limit as the "max_select_count" extra. notifySelected forwards a
 * list to whatever listener is stored at that moment, and clearListener drops it. Because one
 * instance holds this state, a second open before a selection replaces the first caller's listener
 * and limit.
 */
package com.braravan.clinic.app.utils;

import android.content.Context;
import android.content.Intent;

import com.braravan.clinic.app.activity.AlbumActivity;
import com.braravan.clinic.app.bean.ImageItem;

import java.util.List;

public class AlbumPicker {
    /**
     * Created on the first getInstance call and kept in a static field, so it lives as long as the
     * class does.
     */
    private static AlbumPicker instance;

    private OnImagesSelectedListener listener;
    /**
     * Stays 0 until open sets it, and is only read when the intent is built.
     */
    private int maxSelectCount = 0;

    private AlbumPicker() {
    }

    public static AlbumPicker getInstance() {
        if (null == instance) {
            instance = new AlbumPicker();
        }
        return instance;
    }

    private void launchAlbum(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AlbumActivity.class);
        intent.putExtra("max_select_count", maxSelectCount);
        context.startActivity(intent);
    }

    /**
     * Replaces any listener stored by an earlier open; the listener stays referenced until
     * clearListener runs.
     */
    public void open(Context context, int maxSelectCount, OnImagesSelectedListener listener) {
        this.maxSelectCount = maxSelectCount;
        this.listener = listener;
        launchAlbum(context);
    }

    /**
     * Shorthand for {@code getInstance().open(context, maxSelectCount, listener)}. mediaType 1
     * asks for pictures, which is all the album lists.
     */
    public static void pick(Context context, int maxSelectCount, int mediaType, OnImagesSelectedListener listener) {
        getInstance().open(context, maxSelectCount, listener);
    }

    /**
     * Does nothing when no listener is stored, e.g. before any open or after clearListener.
     */
    public void notifySelected(List<ImageItem> selImageList) {
        if (null != listener) {
            listener.onImagesSelected(selImageList);
        }
    }

    public void clearListener() {
        this.listener = null;
    }

    public interface OnImagesSelectedListener {
        /**
         * 选取的图片/视频 回调
         * @param selImageList -图片/视频 信息
         */
        void onImagesSelected(List<ImageItem> selImageList);
    }


}
