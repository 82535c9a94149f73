package com.braravan.clinic.app.account;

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

import com.braravan.clinic.app.session.UserSession;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Log in on a PC by scanning the code it shows and confirming on the phone. */
public class QrScanLoginTest extends AppTest {

    /** Feeds the scanner one camera preview frame showing text as a QR code. */
    private static void scan(QRCaptureActivity activity, String text) throws Exception {
        com.braravan.clinic.app.common.QrFrameDecodeTest.scan(activity, text);
    }

    @Test
    public void scanAndConfirmLogsThePcIn() throws Exception {
        login("13800000001", "Doctor@123");
        // A doctor's share link scanned by mistake is no PC login: refused in words, and the phone stays logged in.
        QrScanLoginActivity mistaken = start(QrScanLoginActivity.class, null);
        scan(mistaken, "http://127.0.0.1/share/doctor/D1001");
        waitUntil(() -> shadowOf(mistaken).peekNextStartedActivity() != null);
        ScanLoginConfirmActivity wrong = startNext(mistaken, ScanLoginConfirmActivity.class);
        click(wrong, R.id.tv_comfirm);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(viewWithText(shownDialog().getWindow().getDecorView(), wrong.getString(R.string.toast_scan_login_fail)));
        assertTrue(!wrong.isFinishing());
        assertNotNull(UserSession.getInstance().getLoginInfo());
        assertTrue(server.store().where("qrLogins", q -> "confirmed".equals(q.get("status").getAsString())).isEmpty());
        wrong.finish();
        mistaken.finish();

        QrScanLoginActivity scanner = start(QrScanLoginActivity.class, null);
        String key = "PC-LOGIN-7F3A91";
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
