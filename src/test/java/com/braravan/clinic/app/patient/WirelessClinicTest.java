package com.braravan.clinic.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AppointDetailClinicActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.PatientReceptionActivity;
import com.braravan.clinic.app.activity.WirelessMedicalRecordActivity;
import com.braravan.clinic.app.fragment.PatientReceptionMedicalFragment;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** A booked patient brought in waits in the queue; he is received from the queue, his record is written and the visit ends. */
public class WirelessClinicTest extends PatientTestBase {

    @Test
    public void receivedPatientsRecordIsSavedAndVisitEnds() throws Exception {
        MainActivity main = loginDoctor();
        server.store().table("triages").clear();
        // The booked patient comes in: his appointment is confirmed, then his visit.
        Intent intent = new Intent();
        intent.putExtra("apptOrderCode", "AP1001");
        AppointDetailClinicActivity appointment = start(AppointDetailClinicActivity.class, intent);
        waitUntil(() -> ((TextView) appointment.findViewById(R.id.tv_appoint_status)).getText().length() > 0);
        click(appointment, R.id.tv_confirm_appt);
        confirmCommonDialog(appointment);
        settle();
        click(appointment, R.id.tv_confirm_visit);
        waitUntil(() -> server.store().table("triages").size() == 1);
        JsonObject triage = server.store().table("triages").get(0);

        WirelessMedicalRecordActivity queue = openPanel(main, "ydjz", WirelessMedicalRecordActivity.class);
        ListView waiting = ((PullToRefreshListView) queue.findViewById(R.id.lv_patient_list)).getRefreshableView();
        // He waits in the queue's first tab, which counts him.
        waitUntil(() -> viewWithText(queue.getWindow().getDecorView(), "Zhang Wei") != null);
        assertNotNull(viewWithText(queue.getWindow().getDecorView(), queue.getString(R.string.count_waiting, "1")));
        int first = waiting.getHeaderViewsCount();
        waiting.getAdapter().getView(first, null, waiting).performClick();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted(queue)) != null);
        assertEquals("1", triage.get("TREATMENT_STATE").getAsString());
        PatientReceptionActivity reception = start(PatientReceptionActivity.class, next[0]);
        String visitId = triage.get("ACOGRAPHY_ID").getAsString();
        waitUntil(() -> visitId.equals(reception.getRecordId()));
        // Its title bar offers Back.
        assertTrue(reception.findViewById(R.id.tb_reception).findViewById(R.id.btn_left).isShown());

        // The record is shown in the western-medicine fragment built for the loaded record (the
        // screen's first one, made before the visit's id is read, is replaced then).
        java.lang.reflect.Field west = PatientReceptionActivity.class.getDeclaredField("westMedicalFragment");
        west.setAccessible(true);
        waitUntil(() -> {
            try {
                return visitId.equals(((Fragment) west.get(reception)).getArguments().getString("mAcographyId"));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // The reception settings leave out the allergy and past history: neither shows to be typed into.
        assertNull(viewWithText(reception.getWindow().getDecorView(), "Allergy history"));
        assertNull(viewWithText(reception.getWindow().getDecorView(), "Past history"));
        // The Western record has no present-illness field.
        assertFalse(((Fragment) west.get(reception)).getView().findViewById(R.id.et_xbs).isShown());
        // The visit keeps the time span he booked, which his history shows instead of "Walk-in".
        assertEquals("09:00-09:30", server.store().find("visits", "visitId", visitId).get("apptTime").getAsString());
        ((EditText) ((Fragment) west.get(reception)).getView().findViewById(R.id.et_diagnos)).setText("Common cold");
        // a picture picked for the record is uploaded first (37017) and the record keeps its URL
        java.io.File png = java.io.File.createTempFile("throat", ".png");
        java.nio.file.Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        ((PatientReceptionMedicalFragment) west.get(reception)).getMedicalImages()
                .add(new PatientReceptionMedicalFragment.MedicalImageItem(png.getAbsolutePath(), 0));
        click(reception, R.id.btn_end);
        waitUntil(() -> "2".equals(triage.get("TREATMENT_STATE").getAsString()));
        JsonObject record = server.store().find("medicalRecords", "acographyId", visitId);
        assertEquals("Common cold", record.getAsJsonObject("westMedicalMedical")
                .getAsJsonArray("dwsDiagnosisRecordList").get(0).getAsJsonObject().get("diagnosis").getAsString());
        String url = server.store().table("recordImages").get(0).get("imageUrl").getAsString();
        assertEquals(url + ",", record.getAsJsonObject("westMedicalMedical")
                .getAsJsonArray("dwsDiagnosisRecordList").get(0).getAsJsonObject().get("diagnosisImage").getAsString());
        assertEquals(triage.get("EMPI_ID").getAsString(), server.store().find("visits", "visitId", visitId).get("patientId").getAsString());
        // In the TCM record the settings leave out the present illness: it does not show.
        click(reception, R.id.rl_type);
        ListView types = (ListView) org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.lv_medical_type);
        types.performItemClick(null, 1, 1);
        settle();
        java.lang.reflect.Field chinese = PatientReceptionActivity.class.getDeclaredField("chineseMedicalFragment");
        chinese.setAccessible(true);
        assertFalse(((Fragment) chinese.get(reception)).getView().findViewById(R.id.et_xbs).isShown());
    }
}
