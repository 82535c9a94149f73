/*
 * Helpers for images and files on Android storage. insertImage adds a JPEG to the shared media
 * store through a ContentResolver, then asks for its mini thumbnail and registers a 50×50 micro
 * thumbnail from it via createThumbnail, deleting the new row if anything throws.
 * insertImageInBackground decodes a file on a new thread, runs insertImage, reports the resulting
 * URI string to a listener and asks the media scanner to scan it. The remaining methods find the
 * app's external cache directory, write a byte array to a path and test whether a path exists.
 */
package com.braravan.clinic.app.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.braravan.clinic.app.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageUtils2 {

    /**
     * Returns the app-specific external cache directory only while external storage is mounted;
     * otherwise shows a toast and returns null, so callers must handle null.
     */
    public static File getSdCardCacheDir(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return context.getExternalCacheDir();
        } else {
            ToastUtils.show(R.string.sd_invalid);
        }
        return null;
    }


    /**
     * Scales the source to exactly the target size, so the aspect ratio is not kept: 512×384 to
     * 50×50 uses scales of about 0.098 and 0.130.
     */
    private static final Bitmap createThumbnail(ContentResolver cr, Bitmap source, long origId, float targetWidth, float targetHeight,
                                                int kind) {
        float scaleWidth = targetWidth / source.getWidth();
        float scaleHeight = (targetHeight) / source.getHeight();
        Matrix matrix = new Matrix();
        matrix.setScale(scaleWidth, scaleHeight);
        source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);

        // The thumbnail row is keyed by the original image id and the thumbnail kind, with the
        // scaled size.
        ContentValues values = new ContentValues(4);
        values.put(MediaStore.Images.Thumbnails.KIND, kind);
        values.put(MediaStore.Images.Thumbnails.IMAGE_ID, (int) origId);

        values.put(MediaStore.Images.Thumbnails.HEIGHT, source.getHeight());
        values.put(MediaStore.Images.Thumbnails.WIDTH, source.getWidth());

        Uri url = cr.insert(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, values);

        // The scaled bitmap is written at JPEG quality 100; a stream failure returns null instead
        // of throwing.
        try {
            OutputStream thumbOut = cr.openOutputStream(url);
            source.compress(Bitmap.CompressFormat.JPEG, 100, thumbOut);
            thumbOut.close();
            return source;
        } catch (FileNotFoundException ex) {
            return null;
        } catch (IOException ex) {
            return null;
        }
    }

    /**
     * insertImageInBackground calls this on its worker thread with the inserted URI string, or
     * null on failure, so UI work has to be posted back to the main thread.
     */
    public interface OnImageInsertedListener {
        void onImageInserted(String imageUrl);
    }

    /**
     * 将图片插入系统相册并生成缩略图，失败时删除已插入的记录
     *
     * @return 插入后的图片Uri字符串，失败返回null
     */
    public static final String insertImage(ContentResolver cr, Bitmap source, String title, String description) {
        Uri mediaUri = Uri.parse("content://media/" + "external/images/media");

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.DESCRIPTION, description);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        Uri insUrl = null;
        try {
            // The row is created before any bytes are written, which is why every failure path
            // below has to delete it again.
            insUrl = cr.insert(mediaUri, values);

            // A null bitmap deletes the new empty row and the method returns null.
            if (source != null) {
                OutputStream imageOut = cr.openOutputStream(insUrl);

                try {
                    source.compress(Bitmap.CompressFormat.JPEG, 50, imageOut);
                } finally {
                    imageOut.close();
                }

                // The new image's id is the last path segment of the returned URI; both thumbnails
                // are keyed by it.
                long id = ContentUris.parseId(insUrl);
                // Wait until MINI_KIND thumbnail is generated.
                Bitmap miniThumb = MediaStore.Images.Thumbnails.getThumbnail(cr, id, MediaStore.Images.Thumbnails.MINI_KIND, null);
                createThumbnail(cr, miniThumb, id, 50, 50, MediaStore.Images.Thumbnails.MICRO_KIND);
            } else {
                cr.delete(insUrl, null, null);
                insUrl = null;
            }
        } catch (Exception e) {
            if (insUrl != null) {
                cr.delete(insUrl, null, null);
                insUrl = null;
            }
        }

        return insUrl == null ? null : insUrl.toString();
    }

    public static void insertImageInBackground(final Context context, final String path, final ContentResolver resolver, final OnImageInsertedListener
            listener) {
        // Only checked when called; a missing or empty path starts no thread and the listener is
        // never called.
        if (fileExists(path)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Decoding may give null for an unreadable file; insertImage then deletes its
                    // row and the listener receives null.
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    LogUtils.log("insertImage " + System.currentTimeMillis() + "," + bitmap);
                    // The title is "wj_" plus the current time in milliseconds and ".jpg", e.g.
                    // wj_1700000000000.jpg.
                    String insertBitmap = insertImage(resolver, bitmap, "wj_" + System.currentTimeMillis() + ".jpg", null);
                    LogUtils.log("insertImage " + insertBitmap);
                    if (listener != null) {
                        listener.onImageInserted(insertBitmap);
                    }
                    if (bitmap != null) {
                        // Recycled only after the listener has run, since insertImage is done with
                        // the bitmap by then.
                        bitmap.recycle();
                    }

                    if (!TextUtils.isEmpty(insertBitmap) && context != null) {
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(insertBitmap)));
                    }
                }
            }).start();
        }
    }

    /**
     * A null array returns at once and leaves any existing file untouched; other failures are
     * printed, not thrown.
     */
    public static void writeBytesToFile(byte[] bb, String outFileString) {

        if (bb == null) {
            return;
        }

        File file = new File(outFileString);

        // An existing file is deleted and recreated, so the result holds exactly these bytes.
        if (file.exists()) {
            file.delete();
        }

        FileOutputStream out = null;

        try {
            file.createNewFile();
            out = new FileOutputStream(file);
            out.write(bb);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ie) {
            ie.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Null or empty paths give false without touching the file system.
     */
    public static boolean fileExists(String url) {
        return !TextUtils.isEmpty(url) && new File(url).exists();
    }
}
