/*
 * Covers two appointment actions whose results are read from the test server's store. The first
 * opens the AP1001 detail, follows the voucher row to the upload screen, checks that a submit with
 * no image is refused, adds two camera photos through the grid and checks the stored
 * PROVE_IMAGE_URL. The second starts the adjust-reason screen for AP1002 with a new date and slot
 * in its intent, checks that the other-reason choice needs text, then checks the stored date,
 * start time and reason. appointment() rereads the stored row on each call, so the polls see later
 * writes.
 */
package com.braravan.clinic.app.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AppointAdjustReasonActivity;
import com.braravan.clinic.app.activity.AppointDetailClinicActivity;
import com.braravan.clinic.app.activity.UploadVoucherActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.LocalDate;

/** Proof of the visit uploaded from the appointment detail, and an appointment moved with a reason. */
public class VisitProofAndChangeTest extends AppointmentTestBase {

    /**
     * Finds the row by order code in the appointments table; called inside each poll so it sees
     * the row as it is then.
     */
    private static JsonObject appointment(String orderCode) {
        return server.store().find("appointments", "APPT_ORDER_CODE", orderCode);
    }

    @Test
    public void uploadProofOfVisit() throws Exception {
        AppointDetailClinicActivity detail = openDetail("AP1001");
        click(detail, R.id.rr_voucher_upload);
        // The intent the detail launched is captured here and started below, so the upload screen
        // runs with its extras.
        Intent next = nextStarted(detail);
        assertNotNull(next);
        UploadVoucherActivity upload = start(UploadVoucherActivity.class, next);

        // No image yet: refused.
        click(upload, R.id.btn_submit);
        assertEquals("请选择图片!", lastToast());

        // Two photos taken with the camera through the grid's add cell.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.CAMERA);
        // Each pass taps position n, which after n photos is the add cell at the end of the grid,
        // then takes the first choice of the list dialog.
        android.widget.GridView grid = (android.widget.GridView) upload.findViewById(R.id.photos_gridview);
        for (int n = 0; n < 2; n++) {
            grid.performItemClick(null, n, n);
            idle();
            pickInListDialog(0); // take picture
            Intent camera = nextStarted(upload);
            // When the captured intent is not the capture action, a permission screen came first;
            // it is run and the main looper advanced 500 ms so the camera intent follows it.
            if (!android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction())) {
                start(com.ixrovo.support.permission.PermissionActivity.class, camera);
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
                camera = nextStarted(upload);
            }
            // the camera writes the photo where the picker asked (a file of the app's image folder)
            android.net.Uri out = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
            // No camera runs, so the file is made here: a 40 by 30 RGB JPEG named by the output
            // URI's last path segment inside the image folder.
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg",
                    new java.io.File(com.braravan.clinic.app.utils.StorageUtils.imageDir, out.getLastPathSegment()));
            // RESULT_OK delivered for that same intent makes the screen take up the written file.
            org.robolectric.Shadows.shadowOf(upload).receiveResult(camera, android.app.Activity.RESULT_OK, null);
            // Copied to a final local for the lambda; the grid then holds the photos plus the add
            // cell, 2 items after the first pass and 3 after the second.
            int photos = n + 1;
            waitUntil(() -> grid.getAdapter().getCount() == photos + 1);
        }

        click(upload, R.id.btn_submit);
        // Upload and save run asynchronously, so the stored row is polled until the proof field
        // exists.
        waitUntil(() -> appointment("AP1001").has("PROVE_IMAGE_URL"));
        // The field joins URLs with |; the escape is needed because split takes a regex, and a
        // bare | would match the empty string and split between every character.
        String[] urls = appointment("AP1001").get("PROVE_IMAGE_URL").getAsString().split("\\|");
        assertEquals(2, urls.length);
        assertTrue(urls[1].startsWith("http"));
        // The upload screen closes itself once the save is done.
        waitUntil(upload::isFinishing);
    }

    @Test
    public void changeAppointmentWithReason() {
        loginManager();
        // LocalDate.toString gives yyyy-MM-dd, the form the stored APPT_DATE is compared with
        // below.
        String tomorrow = LocalDate.now().plusDays(1).toString();
        Intent intent = new Intent();
        intent.putExtra("appOrderCode", "AP1002");
        intent.putExtra("date", tomorrow);
        intent.putExtra("startTime", "08:30");
        intent.putExtra("endTime", "09:00");
        // The screen takes the order code, the new date and the new slot from these extras.
        AppointAdjustReasonActivity a = start(AppointAdjustReasonActivity.class, intent);

        // "Other" without a text is refused.
        click(a, R.id.rbt_reason5);
        click(a, R.id.tv_submit);
        assertEquals("请输入调整原因", lastToast());

        // Once text is typed into the other-reason field, the same submit is accepted.
        type(a, R.id.et_raason_qita, "Doctor on leave");
        click(a, R.id.tv_submit);
        // The save is asynchronous, so the test waits for START_TIME before checking the date and
        // the reason.
        waitUntil(() -> "08:30".equals(appointment("AP1002").get("START_TIME").getAsString()));
        assertEquals(tomorrow, appointment("AP1002").get("APPT_DATE").getAsString());
        assertEquals("Doctor on leave", appointment("AP1002").get("APPT_EDIT_REASON").getAsString());
        waitUntil(a::isFinishing);
    }
}
