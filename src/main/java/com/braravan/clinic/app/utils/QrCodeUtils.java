package com.braravan.clinic.app.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;
import java.util.Map;

public class QrCodeUtils {
    /**
     * 生成二维码
     * @param str  String  要生成二维码的字符串
     * @param format BarcodeFormat 二维码的类型
     * @param width int 二维码的宽
     * @param height int 二维码的高
     * @return Bitmap
     */
    public static Bitmap encodeQrCode(String str, BarcodeFormat format, int width, int height) throws WriterException {
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        Map<EncodeHintType, Object> hint = new Hashtable();
        hint.put(EncodeHintType.CHARACTER_SET, "utf-8");//编码
        // H is the highest correction level, leaving the most redundancy to cover the centre
        // blanked below.
        hint.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);//错误纠正值
        hint.put(EncodeHintType.MARGIN, 0);//边框
        BitMatrix bitMatrix = multiFormatWriter.encode(str, format, width, height, hint);
        // The bitmap takes its size from the matrix, not from the requested width and height.
        int width1 = bitMatrix.getWidth();//二维码宽
        int height2 = bitMatrix.getHeight();//二维码高
        int centerX = width1 / 2;
        int centerY = height2 / 2;
        int[] pixels = new int[width1 * height2];
        for (int y = 0; y < height2; y++) {
            for (int x = 0; x < width1; x++) {
                // A square about a fifth of the size on each side. At width 400 the centre is 200, so x
                // from 161 to 239 stays blank.
                if (x > centerX - width1 / 10 && x < centerX + width1 / 10 && y > centerY - height2 / 10 && y < centerY + height2 / 10) {
                    // 中心区域留白
                } else {
                    if (bitMatrix.get(x, y)) {
                        // Pixels not set here stay 0, which is fully transparent, not white.
                        pixels[y * width1 + x] = 0xff000000;//二维码的颜色
                    }
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width1, height2, Bitmap.Config.ARGB_8888);//创建bitmap
        bitmap.setPixels(pixels, 0, width1, 0, 0, width1, height2);//将像素填充进bitmap中
        return bitmap;
    }
}
