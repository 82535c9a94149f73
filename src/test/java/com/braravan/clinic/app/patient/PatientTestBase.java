package com.braravan.clinic.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AddPatientActivity;
import com.braravan.clinic.app.activity.ApplicationCenterActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.PatientHomeActivityNew;
import com.braravan.clinic.app.bean.PatientBean;
import com.braravan.clinic.app.fragment.WorkPlatformFragment;
import com.braravan.clinic.app.session.UserSession;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;

import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the patient tests (a patient added through the form, the patient panels). */
abstract class PatientTestBase extends AppTest {

    /** Fills the add-patient form and saves it; returns the patient the screen hands back. */
    static PatientBean addThroughForm(String name, String phone) {
        AddPatientActivity add = start(AddPatientActivity.class, new Intent());
        type(add, R.id.edt_patient_name, name);
        type(add, R.id.edt_patient_phone, phone);
        click(add, R.id.btn_save);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        PatientBean patient = (PatientBean) shadowOf(add).getResultIntent().getSerializableExtra("intent_choose_patients");
        assertNotNull(patient);
        return patient;
    }

    /**
     * The app sends the form's patient to no request of its own, so the test keeps it in the
     * stand-in as one of the logged-in doctor's patients in his clinic.
     */
    static void keepInStandIn(PatientBean patient, String lastTreatmentDate) {
        JsonObject row = new Gson().toJsonTree(patient).getAsJsonObject();
        row.addProperty("clinicId", UserSession.getInstance().getClinicId());
        row.addProperty("casUuid", UserSession.getInstance().getLoginInfo().casUuid);
        row.addProperty("lastTreatmentDate", lastTreatmentDate);
        server.store().insert("patients", "empiId", "EMPI", row);
    }

    /** Opens a work-platform panel by its code, as tapping it does, and starts the screen it opens. */
    static <T extends Activity> T openPanel(MainActivity main, String code, Class<T> cls) throws Exception {
        WorkPlatformFragment wp = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WorkPlatformFragment) wp = (WorkPlatformFragment) f;
        }
        assertNotNull(wp);
        Method open = WorkPlatformFragment.class.getDeclaredMethod("openPanelByCode", String.class);
        open.setAccessible(true);
        open.invoke(wp, code);
        idle();
        Intent next = nextStarted(main);
        assertNotNull(next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /** Taps the list row that shows the words: the list hands the tap to its item listener, as on a device. */
    static void tapRow(Activity a, String words) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View row = dialog != null && dialog.isShowing() ? viewWithText(dialog.getWindow().getDecorView(), words) : null;
        if (row == null) row = viewWithText(a.getWindow().getDecorView(), words);
        assertNotNull("nothing shows \"" + words + "\"", row);
        while (!(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        idle();
    }

    /**
     * Opens the app of that name from the work platform, added first as a user does when it is
     * not there ("+", then the app's add button in the app centre, then back).
     */
    static <T extends Activity> T addAndOpenApp(MainActivity main, String name, Class<T> cls) {
        settle(); // the work platform's apps, which an earlier test of the class may have added
        if (viewWithText(main.getWindow().getDecorView(), name) == null) {
            workPlatform(main).getView().findViewById(R.id.rl_platform_add).performClick();
            idle();
            Intent centreIntent = nextStarted(main);
            ApplicationCenterActivity centre = start(ApplicationCenterActivity.class, centreIntent);
            waitUntil(() -> viewWithText(centre.getWindow().getDecorView(), name) != null);
            View row = viewWithText(centre.getWindow().getDecorView(), name);
            while (!(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
            row.findViewById(R.id.tv_workplatform_add).performClick();
            settle();
            centre.finish();
            shadowOf(main).receiveResult(centreIntent, shadowOf(centre).getResultCode(), shadowOf(centre).getResultIntent());
            waitUntil(() -> viewWithText(main.getWindow().getDecorView(), name) != null);
        }
        tapRow(main, name);
        return startNext(main, cls);
    }

    static MainActivity loginDoctor() {
        MainActivity main = login("13800000001", "Doctor@123");
        // The doctor's clinic comes with his details, loaded after login.
        waitUntil(() -> !UserSession.getInstance().getClinicId().isEmpty());
        // The work platform reloads his permissions for that clinic; the reception panel needs them.
        waitUntil(() -> UserSession.getInstance().getModelPermissions() != null);
        // The stand-in lives for the whole class: each test starts without patients or groups.
        server.store().table("patients").clear();
        server.store().table("patientGroups").clear();
        return main;
    }

    static PatientHomeActivityNew openMyPatients(MainActivity main) throws Exception {
        return openPanel(main, "wdhz", PatientHomeActivityNew.class);
    }
}
