/*
 * Covers the fast walk-in reception screen, reached from the queue panel opened under the key
 * "ydjz". openFastReception taps the panel's floating button by sending down, move and up events
 * to its drag container, checks which activity was started and starts it. fillForm types a name, a
 * phone number and a year-field value. The first two tests check that saving is refused with a
 * toast while no address is picked, and that a picked province, city and county plus a typed
 * detail reach the stored patient. The third test turns the address requirement off in the
 * reception settings, picks an existing patient through the chooser, saves, and expects one triage
 * in treatment state 1 that is linked to a stored visit.
 */
package com.braravan.clinic.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.FastPatientReciptionActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.NewAppointGetPatientActivity;
import com.braravan.clinic.app.activity.NewAppointPatientSearchActivity;
import com.braravan.clinic.app.activity.PatientReceptionActivity;
import com.braravan.clinic.app.activity.ReceptionSetActivity;
import com.braravan.clinic.app.activity.WirelessMedicalRecordActivity;
import com.braravan.clinic.app.bean.PatientBean;
import com.braravan.clinic.app.widget.ItemView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A walk-in is registered and taken into treatment at once, as the reception settings require. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalkInReceptionTest extends PatientTestBase {

    private static FastPatientReciptionActivity openFastReception(MainActivity main) throws Exception {
        WirelessMedicalRecordActivity queue = openPanel(main, "ydjz", WirelessMedicalRecordActivity.class);
        // A tap on the floating walk-in button; a finger moves a little on the way.
        screenshot(queue, "job19-queue");
        View drag = queue.findViewById(R.id.drag_layout), button = drag.findViewById(R.id.iv_drag);
        // Aims at the button's centre, computed from its left and top within its parent plus half
        // its width and height.
        float x = button.getLeft() + button.getWidth() / 2f, y = button.getTop() + button.getHeight() / 2f;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down lands on the centre, while move and up land 3 pixels lower; the intent
            // assertion below proves this small shift still counts as a tap and not a drag.
            drag.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y + (action == MotionEvent.ACTION_DOWN ? 0 : 3), 0));
        }
        Intent next = nextStarted(queue);
        assertNotNull(next);
        // Guards that the tap opened the fast-reception screen and not some other activity.
        assertEquals(FastPatientReciptionActivity.class.getName(), next.getComponent().getClassName());
        return start(FastPatientReciptionActivity.class, next);
    }

    private static void fillForm(FastPatientReciptionActivity fast) {
        type(fast, R.id.et_name, "Li Lei");
        // A tap puts the cursor in the phone field.
        assertTrue(fast.findViewById(R.id.et_mobile).isFocusableInTouchMode());
        type(fast, R.id.et_mobile, "13911112222");
        type(fast, R.id.et_year, "30");
    }

    @Test
    public void addressIsRequiredByDefault() throws Exception {
        MainActivity main = loginDoctor();
        // Cleared first, so the emptiness check at the end proves that this save wrote no triage.
        server.store().table("triages").clear();
        FastPatientReciptionActivity fast = openFastReception(main);
        // The patient chooser's Back leaves it.
        tapText(fast, fast.getString(R.string.fast_reception_choose_patient));
        NewAppointGetPatientActivity chooser = startNext(fast, NewAppointGetPatientActivity.class);
        click(chooser, R.id.btn_left);
        assertTrue(chooser.isFinishing());
        // The form is filled on the reception screen itself, which stayed open under the chooser.
        fillForm(fast);
        click(fast, R.id.tv_save);
        // With the default settings, save only shows this toast, and the triage table stays empty.
        assertEquals(fast.getString(R.string.patient_address_required), lastToast());
        assertTrue(server.store().table("triages").isEmpty());
    }

    @Test
    public void pickedAddressIsKeptWithTheWalkIn() throws Exception {
        MainActivity main = loginDoctor();
        server.store().table("triages").clear();
        FastPatientReciptionActivity fast = openFastReception(main);
        fillForm(fast);
        // Province, city and county are tapped in turn; the county closes the dialog.
        tapText(fast, fast.getString(R.string.title_patient_address));
        // Each name is awaited inside the latest dialog's window before it is tapped, because the
        // next level's list only appears after the previous pick.
        for (String area : new String[] {"Guangdong", "Guangzhou", "Yuexiu"}) {
            waitUntil(() -> viewWithText(shownDialog().getWindow().getDecorView(), area) != null);
            screenshot(fast, "job20-address-" + area);
            tapText(fast, area);
        }
        ItemView address = (ItemView) fast.findViewById(R.id.itv_address);
        // The three picked names are joined by single spaces.
        assertEquals("Guangdong Guangzhou Yuexiu", address.getTvRight());
        // Opened again, the dialog's confirm closes it.
        tapText(fast, fast.getString(R.string.title_patient_address));
        tapText(fast, "Confirm");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        type(fast, R.id.addr_detail, "1 Health Road");
        click(fast, R.id.tv_save);
        waitUntil(() -> server.store().table("triages").size() == 1);
        // The saved triage's EMPI_ID leads to the stored patient, whose address fields are checked
        // next.
        JsonObject patient = server.store().find("patients", "empiId", server.store().table("triages").get(0).get("EMPI_ID").getAsString());
        assertEquals("440104", patient.get("livingAddressCounty").getAsString());
        // The typed detail follows the area names directly, with no separator between them.
        assertEquals("Guangdong Guangzhou Yuexiu1 Health Road", patient.get("livingAddressCountryside").getAsString());
    }

    @Test
    public void walkInIsTakenIntoTreatmentWhenAddressIsOptional() throws Exception {
        MainActivity main = loginDoctor();
        server.store().table("triages").clear();
        ReceptionSetActivity settings = start(ReceptionSetActivity.class, new Intent());
        ((CheckBox) settings.findViewById(R.id.cb_addr)).setChecked(false);
        click(settings, R.id.btn_save);

        // A patient is added and kept before the chooser opens, so the chooser has a patient to
        // list.
        PatientBean chosen = addThroughForm("Wang Fang", "13987654321");
        keepInStandIn(chosen, "2026-11-20");
        FastPatientReciptionActivity fast = openFastReception(main);
        // The chooser lists the clinic's patients (17048); the one tapped fills the form.
        tapText(fast, fast.getString(R.string.fast_reception_choose_patient));
        Intent choose = nextStarted(fast);
        NewAppointGetPatientActivity chooser = start(NewAppointGetPatientActivity.class, choose);
        waitUntil(() -> viewWithText(chooser.getWindow().getDecorView(), "Wang Fang") != null);
        // The search row opens the patient search.
        tapRow(chooser, chooser.getString(R.string.search));
        // This only checks that the search screen starts; the row tap below is made back in the
        // chooser.
        startNext(chooser, NewAppointPatientSearchActivity.class);
        tapRow(chooser, "Wang Fang");
        // The chooser's result intent is handed to the reception screen by hand, keyed to the
        // intent that started the chooser.
        shadowOf(fast).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertEquals("13987654321", ((TextView) fast.findViewById(R.id.et_mobile)).getText().toString());
        // A picked patient's phone is kept as it is.
        assertEquals(InputType.TYPE_NULL, ((TextView) fast.findViewById(R.id.et_mobile)).getInputType());
        type(fast, R.id.et_year, "30");
        click(fast, R.id.tv_save);
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it found, because a lambda cannot
        // assign a local variable.
        waitUntil(() -> (next[0] = nextStarted(fast)) != null);
        assertEquals(PatientReceptionActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(fast.isFinishing());

        assertEquals(1, server.store().table("triages").size());
        JsonObject triage = server.store().table("triages").get(0);
        // The triage must belong to the first stored patient, the one picked in the chooser.
        assertEquals(server.store().table("patients").get(0).get("empiId").getAsString(), triage.get("EMPI_ID").getAsString());
        // TREATMENT_STATE 1 shows that the walk-in went straight into treatment.
        assertEquals("1", triage.get("TREATMENT_STATE").getAsString());
        // The visit opened for him is the one his reception screen works on.
        assertNotNull(server.store().find("visits", "visitId", triage.get("ACOGRAPHY_ID").getAsString()));
    }
}
