package com.braravan.clinic.app.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.QRCaptureActivity;
import com.braravan.clinic.app.activity.QrScanLoginActivity;
import com.braravan.clinic.app.activity.ScanLoginConfirmActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Job 8: log in on a PC by scanning the code it shows and confirming on the phone. */
public class QrScanLoginTest extends AppTest {

    /** Feeds the scanner one camera preview frame showing text as a QR code. */
    private static void scan(QRCaptureActivity activity, String text) throws Exception {
        com.braravan.clinic.app.common.QrFrameDecodeTest.scan(activity, text);
    }

    @Test
    public void scanAndConfirmLogsThePcIn() throws Exception {
        login("13800000001", "Doctor@123");
        QrScanLoginActivity scanner = start(QrScanLoginActivity.class, null);
        String key = "PC-LOGIN-" + System.nanoTime();
        scan(scanner, key);
        waitUntil(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        ScanLoginConfirmActivity confirm = startNext(scanner, ScanLoginConfirmActivity.class);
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
