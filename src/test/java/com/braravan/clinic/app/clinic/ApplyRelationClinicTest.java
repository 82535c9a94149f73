/*
 * Seeds one clinic into the stub server's store and has the doctor open the clinic search from the
 * practice-place screen. The doctor applies to that clinic and confirms, and the test checks the
 * stored request, then the label and result the place screen gets back. A second request for the
 * same clinic must end in a refusal toast. Each step follows the intent the previous screen
 * started, so the calls run in the order a user takes them.
 */
package com.braravan.clinic.app.clinic;

import static clinicstub.Store.s;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.ApplyRelationClinicActivity;
import com.braravan.clinic.app.activity.SelectPracticeClinicActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The doctor picks a clinic from the clinic search and asks it for a link. */
public class ApplyRelationClinicTest extends AppTest {

    @Test
    public void appliedClinicBecomesThePracticePlace() {
        JsonObject clinic = new JsonObject();
        // The id C2001 is what the stored request is later looked up by.
        clinic.addProperty("id", "C2001");
        clinic.addProperty("clinicName", "Riverside Clinic");
        clinic.addProperty("address", "8 River Road");
        server.store().table("clinics").add(clinic);

        login("13800000001", "Doctor@123");
        SelectPracticeClinicActivity place = start(SelectPracticeClinicActivity.class,
                new Intent().putExtra("hasClinic", ""));
        click(place, R.id.apply_relation_clinic);
        Intent toApply = nextStarted(place);
        assertEquals(ApplyRelationClinicActivity.class.getName(), toApply.getComponent().getClassName());
        ApplyRelationClinicActivity apply = start(ApplyRelationClinicActivity.class, toApply);
        ListView list = (ListView) apply.findViewById(R.id.apply_relative_clinic_listview);
        // The seeded demo clinic, the visitors' demo clinic and this one.
        waitUntil(() -> list.getAdapter().getCount() == 3);

        EditText search = (EditText) apply.findViewById(R.id.search_edit);
        search.setText("Riverside");
        // Firing IME_ACTION_SEARCH runs the search as the keyboard's search key would, and after
        // idle only the Riverside clinic is left of the three.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(1, list.getAdapter().getCount());
        // Tapping row 0 picks the single match, and the confirmation dialog must be accepted
        // before the request is sent.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        idle();
        confirmCommonDialog(apply);
        // Waiting for the emptied list lets the request reach the store before it is looked up.
        waitUntil(() -> list.getAdapter().getCount() == 0);
        JsonObject link = server.store().find("relationApplies", "clinicId", "C2001");
        assertEquals("D1001", s(link, "doctorId"));
        // The new request carries D1001, the logged-in doctor, and applyStatus "0".
        assertEquals("0", s(link, "applyStatus"));

        apply.finish();
        // The apply screen's result code and intent reach the place screen as onActivityResult
        // would, which sets its label to the linked-clinic text plus the clinic's name.
        shadowOf(place).receiveResult(toApply, shadowOf(apply).getResultCode(), shadowOf(apply).getResultIntent());
        assertEquals(place.getString(R.string.been_relation_clinic) + "Riverside Clinic",
                ((TextView) place.findViewById(R.id.tv_relative_clinic)).getText().toString());
        click(place, R.id.btn_right);
        // The right-hand button hands the clinic's name back under practice_class.
        assertEquals("Riverside Clinic", shadowOf(place).getResultIntent().getStringExtra("practice_class"));

        // Asking the same clinic again is refused, and the refusal is shown.
        ApplyRelationClinicActivity again = start(ApplyRelationClinicActivity.class, toApply);
        ListView list2 = (ListView) again.findViewById(R.id.apply_relative_clinic_listview);
        // The fresh screen reuses the same intent and again lists all three clinics before the
        // search.
        waitUntil(() -> list2.getAdapter().getCount() == 3);
        EditText search2 = (EditText) again.findViewById(R.id.search_edit);
        search2.setText("Riverside");
        search2.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        list2.performItemClick(list2.getAdapter().getView(0, null, list2), 0, 0);
        idle();
        confirmCommonDialog(again);
        waitUntil(() -> "A link request with this clinic is waiting already".equals(lastToast()));
    }
}
