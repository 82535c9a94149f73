package com.braravan.clinic.app.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AppointAdjustReasonActivity;
import com.braravan.clinic.app.activity.AppointDetailClinicActivity;
import com.braravan.clinic.app.activity.UploadVoucherActivity;
import com.braravan.clinic.app.bean.ImageItem;
import com.braravan.clinic.app.utils.ImagePicker;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.LocalDate;

/** Job 31: proof of the visit uploaded from the appointment detail, and an appointment moved with a reason. */
public class VisitProofAndChangeTest extends AppointmentTestBase {

    private static JsonObject appointment(String orderCode) {
        return server.store().find("appointments", "APPT_ORDER_CODE", orderCode);
    }

    @Test
    public void uploadProofOfVisit() throws Exception {
        AppointDetailClinicActivity detail = openDetail("AP1001");
        click(detail, R.id.rr_voucher_upload);
        Intent next = nextStarted(detail);
        assertNotNull(next);
        UploadVoucherActivity upload = start(UploadVoucherActivity.class, next);

        // No image yet: refused.
        click(upload, R.id.btn_submit);
        assertEquals("请选择图片!", lastToast());

        // The picture the gallery hands back.
        File photo = File.createTempFile("proof", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        Field f = UploadVoucherActivity.class.getDeclaredField("photoPicker");
        f.setAccessible(true);
        ImageItem item = new ImageItem();
        item.setPicType(6);
        item.setImagePath(photo.getPath());
        ((ImagePicker) f.get(upload)).getImageItems().add(item);

        click(upload, R.id.btn_submit);
        waitUntil(() -> appointment("AP1001").has("PROVE_IMAGE_URL"));
        assertTrue(appointment("AP1001").get("PROVE_IMAGE_URL").getAsString().startsWith("http"));
        waitUntil(upload::isFinishing);
    }

    @Test
    public void changeAppointmentWithReason() {
        loginManager();
        String tomorrow = LocalDate.now().plusDays(1).toString();
        Intent intent = new Intent();
        intent.putExtra("appOrderCode", "AP1002");
        intent.putExtra("date", tomorrow);
        intent.putExtra("startTime", "08:30");
        intent.putExtra("endTime", "09:00");
        AppointAdjustReasonActivity a = start(AppointAdjustReasonActivity.class, intent);

        // "Other" without a text is refused.
        click(a, R.id.rbt_reason5);
        click(a, R.id.tv_submit);
        assertEquals("请输入调整原因", lastToast());

        type(a, R.id.et_raason_qita, "Doctor on leave");
        click(a, R.id.tv_submit);
        waitUntil(() -> "08:30".equals(appointment("AP1002").get("START_TIME").getAsString()));
        assertEquals(tomorrow, appointment("AP1002").get("APPT_DATE").getAsString());
        assertEquals("Doctor on leave", appointment("AP1002").get("APPT_EDIT_REASON").getAsString());
        waitUntil(a::isFinishing);
    }
}
