package com.braravan.clinic.app.clinic;

import static clinicstub.Store.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.CertificationActivity;
import com.braravan.clinic.app.activity.ProtocolSigningActivity;
import com.braravan.clinic.app.bean.ProtocolItemBean;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

/** The real-name step keeps its changes; the face check goes through the open API and is stored on the agreement. */
public class ProtocolSigningTest extends AppTest {

    @Test
    public void faceCheckPassesForAPictureOfTheVerifiedPerson() throws Exception {
        // The agreement of the data file, waiting for the clinic's signature.
        JsonObject p = server.store().find("protocols", "id", "P9001");

        login("13800000002", "Clinic@123");
        ProtocolItemBean item = new ProtocolItemBean();
        item.id = s(p, "id");
        item.contactName = "Chen Hua";
        item.contractName = "Service agreement 2026";
        ProtocolSigningActivity a = start(ProtocolSigningActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProtocolSigningActivity.class).putExtra("intent_extra_data", item));
        TextView name = (TextView) a.findViewById(R.id.tv_name);
        waitUntil(() -> "Chen Hua".contentEquals(name.getText()));

        // The real-name step shows the stored name and identity number; a changed mobile is kept.
        click(a, R.id.ll_certification);
        CertificationActivity realName = startNext(a, CertificationActivity.class);
        type(realName, R.id.edt_phone_num, "13912345678");
        click(realName, R.id.btn_confirm);
        // identity number and mobile travel Base64-encoded, as the agreement's status answers them
        waitUntil(() -> "13912345678".equals(new String(Base64.getDecoder().decode(s(p, "mobile")), StandardCharsets.UTF_8)));
        waitUntil(realName::isFinishing);

        File photo = File.createTempFile("face", ".jpg");
        Files.write(photo.toPath(), new byte[]{4, 5, 6});
        Intent face = new Intent().putExtra("intent_extra_data", "BAUG").putExtra("intent_extra_path", photo.getAbsolutePath());
        // The face screen (liveness SDK behind a permission prompt) hands its photo back under request code 2.
        Method result = ProtocolSigningActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);

        // What isn't a picture is refused.
        result.invoke(a, 2, Activity.RESULT_OK, face);
        waitUntil(() -> a.getString(R.string.tips_detection_matching_fail).equals(lastToast()));
        assertNull(s(p, "faceIdentPic"));

        // A camera's photo of the verified person passes: it is uploaded and stored as the face step.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        face.putExtra("intent_extra_data", Base64.getEncoder().encodeToString(Files.readAllBytes(photo.toPath())));
        result.invoke(a, 2, Activity.RESULT_OK, face);
        waitUntil(() -> s(p, "faceIdentPic") != null);
        assertEquals("14", s(p, "auditStatus"));

        // The signature drawn on the pad is uploaded and confirmed with the signed document.
        waitUntil(() -> a.findViewById(R.id.tv_status_recognition).getVisibility() == View.VISIBLE);
        click(a, R.id.ll_electronic_signature);
        AlertDialog signing = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof AlertDialog) signing = (AlertDialog) d;
        View pad = ((ViewGroup) signing.findViewById(android.R.id.custom)).getChildAt(0);
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        signing.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "15".equals(s(p, "auditStatus")));
        assertNotNull(server.store().file(s(p, "elecSignPic").substring(s(p, "elecSignPic").lastIndexOf('/') + 1)));
    }

    @Test
    public void realNameWithoutAStatusIsStoredOnTheAgreement() throws Exception {
        JsonObject p = server.store().find("protocols", "id", "P9001");
        Activity host = login("13800000002", "Clinic@123");
        CertificationActivity.start(host, "P9001", null, 1);
        CertificationActivity realName = startNext(host, CertificationActivity.class);
        type(realName, R.id.edt_name, "Chen Hua");
        type(realName, R.id.edt_identity_num, "440304199005121237");
        type(realName, R.id.edt_phone_num, "13912345678");
        click(realName, R.id.btn_confirm);
        waitUntil(() -> "13912345678".equals(new String(Base64.getDecoder().decode(s(p, "mobile")), StandardCharsets.UTF_8)));
    }
}
