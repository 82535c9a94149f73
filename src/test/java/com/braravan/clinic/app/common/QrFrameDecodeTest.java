/*
 * Feeds a built camera frame through the scanner screens' camera and decode path and checks what
 * each screen does with the decoded text. scan opens the camera through surfaceCreated and reads
 * the private CameraManager and Camera by reflection. It then draws a QR code into the framing
 * rectangle of a white luminance image and converts that image to the sensor's NV21 layout. The
 * frame is delivered through the Robolectric camera shadow's preview callback. The tests then wait
 * for the result dialog or snackbar and check the activity result or the count of 17707 server
 * requests.
 */
package com.braravan.clinic.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.hardware.Camera;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.design.widget.Snackbar;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.QRCaptureActivity;
import com.braravan.clinic.app.activity.QrScanInventoryOutActivity;
import com.braravan.clinic.app.bean.InventoryOutDrugBean;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * A QR code image, turned into an NV21 camera preview frame, goes through the scanner's camera
 * preview callback and decode thread and reaches the screen's scan result.
 */
@SuppressWarnings("unchecked")
public class QrFrameDecodeTest extends AppTest {

    /**
     * cls must be the declaring class, since getDeclaredField does not search superclasses.
     */
    private static Object field(Object o, Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Opens the camera as the preview surface appears, then feeds one frame showing text as a QR code. */
    public static void scan(QRCaptureActivity activity, String text) throws Exception {
        SurfaceView preview = (SurfaceView) activity.findViewById(R.id.preview_view);
        // Calling surfaceCreated directly opens the camera as the surface callback would; idle
        // runs the work it queues before the fields are read.
        activity.surfaceCreated(preview.getHolder());
        idle();
        CameraManager cm = (CameraManager) field(activity, QRCaptureActivity.class, "cameraManager");
        Camera camera = (Camera) field(cm, CameraManager.class, "camera");
        assertNotNull("camera not opened", camera);
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        boolean portrait = cm.isPortrait();
        // The image the decoder sees (the frame turned upright when portrait), white around the code.
        int iw = portrait ? h : w, ih = portrait ? w : h;
        byte[] image = new byte[iw * ih];
        Arrays.fill(image, (byte) 255);
        Rect frame = cm.getFramingRectInPreview();
        // The code is drawn 8 pixels smaller than the shorter side of the framing rectangle so it
        // fits inside it.
        int side = Math.min(frame.width(), frame.height()) - 8;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // left and top centre the code on the framing rectangle, whose coordinates are used
        // directly as positions in the image.
        int left = frame.centerX() - qr.getWidth() / 2, top = frame.centerY() - qr.getHeight() / 2;
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                // Dark modules become luminance 0 on the 255 background.
                if (qr.get(x, y)) image[(top + y) * iw + left + x] = 0;
            }
        }
        // NV21: the luminance plane of the sensor's landscape frame, then neutral chroma.
        byte[] nv21 = new byte[w * h * 3 / 2];
        // The w×h/2 chroma bytes follow the luminance plane; 128 means no colour difference, so
        // only the luminance carries the code.
        Arrays.fill(nv21, w * h, nv21.length, (byte) 128);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // In portrait the upright image is the sensor frame turned a quarter turn
                // clockwise, so sensor pixel (x, y) reads image row x, column h - y - 1.
                nv21[x + y * w] = portrait ? image[x * h + h - y - 1] : image[x + y * w];
            }
        }
        // The shadow calls the preview callback that the camera manager registered, which hands
        // the frame on to be decoded.
        shadowOf(camera).invokePreviewCallback(nv21);
    }

    private static boolean snackbarShown(Activity a) {
        // A shown snackbar is detected by searching the window's views for a SnackbarLayout.
        return find(a.getWindow().getDecorView(), Snackbar.SnackbarLayout.class) != null;
    }

    /**
     * Depth-first search that returns the first view of the given type, or null.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static CommonDialog dialog(FragmentActivity a) {
        // The result dialog is found among the support fragments; it is null until the scan has
        // been handled.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonDialog) return (CommonDialog) f;
        }
        return null;
    }

    private static String content(CommonDialog d) {
        return ((TextView) d.getDialog().findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void decodedTextIsShownAndReturned() throws Exception {
        QRCaptureActivity scanner = start(QRCaptureActivity.class, null);
        scan(scanner, "CLINIC-LOGIN-4711");
        // Decoding runs on its own thread, so the test waits for the dialog instead of checking
        // right away.
        waitUntil(() -> dialog(scanner) != null);
        CommonDialog d = dialog(scanner);
        assertEquals("CLINIC-LOGIN-4711", content(d));
        d.getDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
        // Confirming finishes the scanner with RESULT_OK and the text under EXTRA_SCAN_RESULT.
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("CLINIC-LOGIN-4711",
                shadowOf(scanner).getResultIntent().getStringExtra(QRCaptureActivity.EXTRA_SCAN_RESULT));
    }

    /** The stock-out scanner refuses a link before asking the server about it. */
    @Test
    public void stockOutScannerRefusesLinks() throws Exception {
        login("13800000002", "Clinic@123");
        QrScanInventoryOutActivity scanner = start(QrScanInventoryOutActivity.class, null);
        // The count is taken before scanning so the check compares only against requests made by
        // this scan.
        int before = server.requestCount("17707");
        scan(scanner, "https://example.com/drug/6901234567892");
        waitUntil(() -> dialog(scanner) != null);
        assertEquals(scanner.getString(R.string.medicine_scan_incorrect_barcode), content(dialog(scanner)));
        // An unchanged count shows that the link was refused before any 17707 request was sent.
        assertEquals(before, server.requestCount("17707"));
    }

    /** The stock-out scanner looks the scanned code up and adds the drug's one batch to the list it returns. */
    @Test
    public void stockOutScannerAddsScannedDrug() throws Exception {
        login("13800000002", "Clinic@123");
        QrScanInventoryOutActivity scanner = start(QrScanInventoryOutActivity.class, null);
        int before = server.requestCount("17707");
        scan(scanner, "6901234567908");
        // One more 17707 request shows that the scanned code was looked up.
        waitUntil(() -> server.requestCount("17707") == before + 1);
        // The answer is shown as a snackbar over the scanner once the drug is in the list.
        waitUntil(() -> snackbarShown(scanner));
        // Pressing btn_right finishes the scanner and returns the list under intent_drug_list.
        scanner.findViewById(R.id.btn_right).performClick();
        idle();
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        List<InventoryOutDrugBean> drugs = (List<InventoryOutDrugBean>)
                shadowOf(scanner).getResultIntent().getSerializableExtra("intent_drug_list");
        // The list holds a single entry with the drug and inventory item ids that the test server
        // holds for this code.
        assertEquals(1, drugs.size());
        assertEquals("G1002", drugs.get(0).DRUG_ID);
        assertEquals("II1003", drugs.get(0).INVENTORY_ITEM_ID);
    }
}
