/*
 * Saves bitmaps to files at a fixed quality of 90, and compresses bitmaps to JPEG bytes that try
 * to fit a size limit.
 */
package com.braravan.clinic.app.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    /**
     * 将Bitmap保存到指定路径下
     * @param bm 保存的Bitmap
     * @param filePath 保存的路径
     * @throws IOException 文件IO异常
     */
    public static void saveBitmap(Bitmap bm,String filePath, Bitmap.CompressFormat format) throws IOException {
        File file = new File(filePath);
        // Any existing file is deleted and recreated, so a save always replaces the earlier
        // content.
        if (file.exists()) {
            file.delete();
        }
        System.out.println("dev======"+file.exists());
        if(!file.getParentFile().exists()){
            file.getParentFile().mkdirs();
        }

        if(!file.exists()){
            file.createNewFile();
        }
        FileOutputStream out = new FileOutputStream(file);

        if(bm != null && out !=null){
            // With a null bitmap the file is still created but left empty.
            bm.compress(format, 90, out);
            out.flush();
            out.close();
        }else if(out !=null){
            out.close();
        }
    }

    // Lowers the JPEG quality in steps of 10 until the output fits maxSize or quality reaches 10.
    public static byte[] compressToMaxSize(Bitmap bitmap, int maxSize){
        if(bitmap == null){
            return null;
        }
        ByteArrayOutputStream baos  = new ByteArrayOutputStream();
        int options = 100;
        while (true){
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            byte[] bytes = baos.toByteArray();
            // For example, if quality 100 gives 500000 bytes and maxSize is 200000, the loop
            // retries at 90, 80 and so on. It returns the first output that fits, or the quality
            // 10 output even if that is still too large.
            if(bytes.length > maxSize && options !=10){
                options -= 10;
                // compress appends to the stream, so the earlier attempt must be cleared first.
                baos.reset();
                continue;
            }
            try {
                baos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bytes;
        }
    }
}
