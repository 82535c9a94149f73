/*
 * Chooses the app's cache directory, derives fixed Attachments and Images folders under it, and
 * copies streams to files. The static paths are computed once, when the class loads, from the
 * application context, so the cache location chosen then holds for the whole process: the external
 * cache when storage is mounted, otherwise the internal cache. createDirs makes both folders if
 * they are missing; SignManager and SpeechHelper build file paths from attachmentDir.
 */
package com.braravan.clinic.app.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.braravan.clinic.app.WanjiaApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StorageUtils {
    /**
     * Ends with a separator, so folder names are appended directly, e.g. <cache>/Attachments/.
     */
    public static String rootDir = getCacheDir(WanjiaApplication.getAppContext()).getAbsolutePath()
            + File.separator;
    public static String attachmentDir = rootDir + "Attachments" + File.separator;
    public static String imageDir = rootDir + "Images" + File.separator;

    public static File getCacheDir(Context context) {
        return resolveCacheDir(context, true);
    }

    public static File resolveCacheDir(Context context, boolean preferExternal) {
        String str = "";
        // Any error while reading the storage state leaves an empty string, which never equals
        // MEDIA_MOUNTED, so the internal cache is used.
        try {
            str = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
            str = "";
        } catch (IncompatibleClassChangeError e) {
            str = "";
        }
        File file;
        if ((preferExternal) && (Environment.MEDIA_MOUNTED.equals(str))) {
            file = context.getExternalCacheDir();
        } else {
            file = null;
        }
        // Fallback order: external cache (only if preferred and mounted), then getCacheDir, then
        // the literal /data/data/<package>/cache/ path.
        if (file == null) {
            file = context.getCacheDir();
        }
        if (file == null) {
            String cachePath = "/data/data/" + context.getPackageName() + "/cache/";
            Log.w("C", cachePath);
            file = new File(cachePath);
        }
        return file;
    }

    /**
     * Creates each missing folder with its parents; existing folders are left as they are.
     */
    public static void createDirs() {
        String[] files = {attachmentDir, imageDir};
        for(int i = 0; i < files.length; i++) {
            File f = new File(files[i]);
            if(!f.exists()) {
                f.mkdirs();
            }
        }
    }

    /**
     * 拷贝文件
     * @param in 文件流
     * @param out 目标文件
     */
    public static void copyStreamToFile(InputStream in, File out) {
        FileOutputStream o = null;
        try {
            o = new FileOutputStream(out);
            // Copies in 1024-byte chunks and flushes after each write. in is closed whether or not
            // the copy succeeds, so callers must not reuse it; a second close in finally ignores
            // its IOException.
            byte[] buffer=new byte[1024];
            BufferedInputStream reader=new BufferedInputStream(in);
            int read;
            while ((read = reader.read(buffer))!=-1){
                o.write(buffer, 0, read);
                o.flush();
            }
            o.close();
            reader.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (o != null) {
                try {
                    o.close();
                } catch (IOException ignored) {
                }
            }
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
