/*
 * Follows a visit from the test server's store through the screens. A patient is added, then a
 * visit and a medical record linked by the same visit id are seeded. The test opens my-patients,
 * the patient's detail and then the visit's treatment record. The detail's history row must show
 * the record's diagnosis, and the record screen's diagnose view must contain it. A recipe row for
 * the visit is added afterwards, and the prescriptions tab must then list one western recipe with
 * its price.
 */
package com.braravan.clinic.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.PatientDetailActivity;
import com.braravan.clinic.app.activity.PatientHomeActivityNew;
import com.braravan.clinic.app.activity.PatientTreatmentRecordActivity;
import com.braravan.clinic.app.bean.PatientBean;
import com.braravan.clinic.app.session.UserSession;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** A patient's visits are listed on his detail screen, and a visit opens its medical record. */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class PatientHistoryTest extends PatientTestBase {

    @Test
    public void visitShowsInHistoryAndOpensItsRecord() throws Exception {
        MainActivity main = loginDoctor();
        PatientBean patient = addThroughForm("Zhang Wei", "13912345678");
        keepInStandIn(patient, "2026-12-01");
        String clinicId = UserSession.getInstance().getClinicId();
        // The store assigned the patient an empiId on insert; the visit links to the patient by
        // using it as patientId.
        String empiId = server.store().table("patients").get(0).get("empiId").getAsString();
        JsonObject visit = new JsonObject();
        visit.addProperty("visitId", "V-ZW-1");
        visit.addProperty("clinicId", clinicId);
        visit.addProperty("patientId", empiId);
        visit.addProperty("doctorId", "D1001");
        visit.addProperty("visitTime", "2026-12-01 09:30:00");
        server.store().table("visits").add(visit);
        // The record's acographyId equals the visit's visitId, which ties the two together; the
        // diagnosis inside dwsDiagnosisRecordList is the text the history row must show.
        server.store().table("medicalRecords").add(JsonParser.parseString("{\"acographyId\":\"V-ZW-1\",\"clinicId\":\"" + clinicId
                + "\",\"westMedicalMedical\":{\"dwsDiagnosisRecordList\":[{\"diagnosis\":\"Hypertension\"}],"
                + "\"dwsMedicalRecord\":{\"chiefComplaint\":\"Headache\"}}}").getAsJsonObject());

        PatientHomeActivityNew home = openMyPatients(main);
        ListView patients = ((PullToRefreshListView) home.findViewById(R.id.plv_patient_home)).getRefreshableView();
        int first = patients.getHeaderViewsCount();
        waitUntil(() -> patients.getAdapter().getCount() > first + patients.getFooterViewsCount());
        // A null view is enough here: performItemClick still reaches the list's item listener at
        // the first data position after the headers.
        patients.performItemClick(null, first, 0);
        Intent detailIntent = nextStarted(home);
        assertNotNull(detailIntent);
        PatientDetailActivity detail = start(PatientDetailActivity.class, detailIntent);

        ListView notes = ((PullToRefreshListView) detail.findViewById(R.id.plv_treat_note)).getRefreshableView();
        int firstNote = notes.getHeaderViewsCount();
        waitUntil(() -> notes.getAdapter().getCount() > firstNote + notes.getFooterViewsCount());
        assertEquals("Zhang Wei", ((TextView) detail.findViewById(R.id.tv_header_title)).getText().toString());
        // getView builds the row straight from the adapter, so its text can be read without laying
        // out the list.
        View row = notes.getAdapter().getView(firstNote, null, notes);
        assertEquals("Hypertension", ((TextView) row.findViewById(R.id.tv_treat_content)).getText().toString());

        notes.performItemClick(row, firstNote, 0);
        Intent recordIntent = nextStarted(detail);
        // The target class is checked before the record screen is started from the captured
        // intent.
        assertEquals(PatientTreatmentRecordActivity.class.getName(), recordIntent.getComponent().getClassName());
        PatientTreatmentRecordActivity record = start(PatientTreatmentRecordActivity.class, recordIntent);
        View diagnose = record.findViewById(R.id.ptv_diagnose);
        // The diagnose view's first child is a TextView whose text must come to contain the
        // diagnosis.
        waitUntil(() -> ((TextView) ((android.view.ViewGroup) diagnose).getChildAt(0)).getText().toString().contains("Hypertension"));

        // the visit's prescriptions tab lists what was prescribed in it (37010)
        server.store().table("recipes").add(JsonParser.parseString("{\"recipeId\":\"R-ZW-1\",\"clinicId\":\"" + clinicId
                + "\",\"acographyId\":\"V-ZW-1\",\"recipeType\":1,\"recipeName\":1,\"totalPrice\":\"37.00\",\"recipeWestList\":[]}").getAsJsonObject());
        // The recipe row was added after the record screen opened, so this step passes only if the
        // tab's recipes are fetched after that point.
        tapText(record, record.getString(R.string.my_patients_recipe_title));
        screenshot(record, "job16-visit-recipes");
        android.widget.LinearLayout west = (android.widget.LinearLayout) record.findViewById(R.id.ll_western_recipe);
        // The western recipe container holds one child view per recipe; the single child's price
        // text must include the stored totalPrice.
        waitUntil(() -> west.getChildCount() == 1);
        assertTrue(((TextView) west.getChildAt(0).findViewById(R.id.tv_recipe_price)).getText().toString().contains("37.00"));
    }
}
