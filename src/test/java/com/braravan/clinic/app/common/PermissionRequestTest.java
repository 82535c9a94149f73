package com.braravan.clinic.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.QrScanLoginActivity;
import com.ixrovo.support.permission.PermissionActivity;
import com.ixrovo.support.permission.SupportPermRes;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The work platform's scan button asks for the camera through the permission library
 * (PermissionHelper...show, answered in PermissionActivity): granted opens the scan-login
 * screen, denied keeps the user on the work platform.
 */
public class PermissionRequestTest extends AppTest {

    /** Presses the scan button and answers the permission screen it opens; returns the main screen. */
    private MainActivity askCamera(boolean grant) {
        MainActivity main = login("13800000001", "Doctor@123");
        View scan = workPlatform(main).getView().findViewById(R.id.tb_app_title).findViewById(R.id.btn_left);
        scan.performClick();
        idle();
        Intent ask = nextStarted(main);
        assertNotNull(ask);
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        PermissionActivity perm = start(PermissionActivity.class, ask);
        // First ask: the library explains why before the system request.
        ShadowDialog.getLatestDialog().findViewById(SupportPermRes.IdRes.perm_dialog_btn_confirm).performClick();
        idle();
        assertEquals(4097, shadowOf(perm).getLastRequestedPermission().requestCode);
        Application app = RuntimeEnvironment.getApplication();
        if (grant) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        } else {
            shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        }
        perm.onRequestPermissionsResult(4097, new String[]{Manifest.permission.CAMERA},
                new int[]{grant ? 0 : -1});
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(perm.isFinishing());
        return main;
    }

    /** Drains the started-activity queue (it also holds the system permission request). */
    private static boolean startedScanLogin(MainActivity main) {
        boolean found = false;
        Intent next;
        while ((next = nextStarted(main)) != null) {
            if (next.getComponent() != null
                    && QrScanLoginActivity.class.getName().equals(next.getComponent().getClassName())) {
                found = true;
            }
        }
        return found;
    }

    @Test
    public void grantedCameraOpensScanLogin() {
        MainActivity main = askCamera(true);
        assertTrue(startedScanLogin(main));
    }

    /** A refused camera (no fallback given) only keeps the user on the work platform. */
    @Test
    public void deniedCameraStaysOnPlatform() {
        MainActivity main = askCamera(false);
        assertFalse(startedScanLogin(main));
        assertFalse(main.isFinishing());
        assertEquals(PackageManager.PERMISSION_DENIED, main.checkSelfPermission(Manifest.permission.CAMERA));
    }
}
