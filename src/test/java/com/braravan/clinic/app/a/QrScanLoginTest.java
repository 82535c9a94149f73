package com.braravan.clinic.app.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.QRCaptureActivity;
import com.braravan.clinic.app.activity.QrScanLoginActivity;
import com.braravan.clinic.app.activity.ScanLoginConfirmActivity;
import com.braravan.clinic.app.zxing.camera.CameraManager;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;

/** Job 8: log in on a PC by scanning the code it shows and confirming on the phone. */
public class QrScanLoginTest extends AppTest {

    private static Object field(Object o, Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Feeds the scanner one camera preview frame showing text as a QR code (as QrFrameDecodeTest does). */
    private static void scan(QRCaptureActivity activity, String text) throws Exception {
        SurfaceView preview = (SurfaceView) activity.findViewById(R.id.preview_view);
        activity.surfaceCreated(preview.getHolder());
        idle();
        CameraManager cm = (CameraManager) field(activity, QRCaptureActivity.class, "cameraManager");
        Camera camera = (Camera) field(cm, CameraManager.class, "camera");
        assertNotNull("camera not opened", camera);
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        boolean portrait = cm.isPortrait();
        int iw = portrait ? h : w, ih = portrait ? w : h;
        byte[] image = new byte[iw * ih];
        Arrays.fill(image, (byte) 255);
        Rect frame = cm.getFramingRectInPreview();
        int side = Math.min(frame.width(), frame.height()) - 8;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        int left = frame.centerX() - qr.getWidth() / 2, top = frame.centerY() - qr.getHeight() / 2;
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                if (qr.get(x, y)) image[(top + y) * iw + left + x] = 0;
            }
        }
        byte[] nv21 = new byte[w * h * 3 / 2];
        Arrays.fill(nv21, w * h, nv21.length, (byte) 128);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                nv21[x + y * w] = portrait ? image[x * h + h - y - 1] : image[x + y * w];
            }
        }
        shadowOf(camera).invokePreviewCallback(nv21);
    }

    @Test
    public void scanAndConfirmLogsThePcIn() throws Exception {
        login("13800000001", "Doctor@123");
        QrScanLoginActivity scanner = start(QrScanLoginActivity.class, null);
        String key = "PC-LOGIN-" + System.nanoTime();
        scan(scanner, key);
        waitUntil(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        Intent next = nextStarted(scanner);
        assertEquals(ScanLoginConfirmActivity.class.getName(), next.getComponent().getClassName());
        ScanLoginConfirmActivity confirm = start(ScanLoginConfirmActivity.class, next);
        click(confirm, R.id.tv_comfirm);
        waitUntil(confirm::isFinishing);

        JsonObject row = server.store().find("qrLogins", "qrCodeKey", key);
        assertNotNull(row);
        assertEquals("confirmed", row.get("status").getAsString());
        assertEquals("CAS-D-1001", row.get("casUuid").getAsString());
        // The confirmation's ScanFinishEvent closes the scanner too.
        idle();
        assertTrue(scanner.isFinishing());
    }
}
