package com.braravan.clinic.app.c;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.PatientReceptionActivity;
import com.braravan.clinic.app.activity.WirelessMedicalRecordActivity;
import com.braravan.clinic.app.fragment.PatientReceptionMedicalFragment;
import com.braravan.clinic.app.session.UserSession;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** Job 19: a waiting patient is received from the queue, his record is written and the visit ends. */
public class WirelessClinicTest extends PatientTestBase {

    @Test
    public void receivedPatientsRecordIsSavedAndVisitEnds() throws Exception {
        MainActivity main = loginDoctor();
        JsonObject triage = new JsonObject();
        triage.addProperty("TRIAGE_ID", "T-1");
        triage.addProperty("CLINIC_ID", UserSession.getInstance().getClinicId());
        triage.addProperty("EMPI_ID", "EMPI-Q1");
        triage.addProperty("PATIENT_NAME", "Zhang Wei");
        triage.addProperty("PATIENT_SEX", "1");
        triage.addProperty("TREATMENT_STATE", "0");
        triage.addProperty("VISIT_TYPE", "1");
        triage.addProperty("ADD_DATE", System.currentTimeMillis());
        server.store().table("triages").add(triage);

        WirelessMedicalRecordActivity queue = openPanel(main, "ydjz", WirelessMedicalRecordActivity.class);
        ListView waiting = ((PullToRefreshListView) queue.findViewById(R.id.lv_patient_list)).getRefreshableView();
        int first = waiting.getHeaderViewsCount();
        waitUntil(() -> waiting.getAdapter().getCount() > first + waiting.getFooterViewsCount());
        waiting.getAdapter().getView(first, null, waiting).performClick();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted(queue)) != null);
        assertEquals("1", triage.get("TREATMENT_STATE").getAsString());
        PatientReceptionActivity reception = start(PatientReceptionActivity.class, next[0]);
        String visitId = triage.get("ACOGRAPHY_ID").getAsString();
        waitUntil(() -> visitId.equals(reception.getRecordId()));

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
        assertEquals("EMPI-Q1", server.store().find("visits", "visitId", visitId).get("patientId").getAsString());
    }
}
