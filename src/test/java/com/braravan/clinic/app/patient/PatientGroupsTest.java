/*
 * Drives the patient-group screens against the test server's store: creating a group with a picked
 * patient, renaming and then deleting a group, adding a patient to a group and taking him out, and
 * refusing a duplicate or empty name. Groups are seeded straight into the patientGroups table by
 * keepGroup, tagged with the session's clinicId and casUuid so the screens list them as the
 * logged-in doctor's. Each test logs in again, which empties the patients and patientGroups
 * tables. Most checks poll with waitUntil because the screens load their data after they start.
 */
package com.braravan.clinic.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.CreatePatientGroupActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.PatientAddActivity;
import com.braravan.clinic.app.activity.PatientDetailActivity;
import com.braravan.clinic.app.activity.PatientGroupDivideActivity;
import com.braravan.clinic.app.activity.PatientGroupSettingActivity;
import com.braravan.clinic.app.activity.PatientHomeActivityNew;
import com.braravan.clinic.app.session.UserSession;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Groups made, renamed, dissolved and filled from the patient screens; the group bar lists them. */
public class PatientGroupsTest extends PatientTestBase {

    /** The title's group menu of "my patients", then one of its items. */
    private static void groupMenu(PatientHomeActivityNew home, int item) {
        // The menu opens by tapping the title text; its item is then tapped as a list row whose
        // text is the given string resource.
        tapText(home, home.getString(R.string.my_patients_group_title));
        tapRow(home, home.getString(item));
    }

    private static String keepGroup(String name) {
        JsonObject group = new JsonObject();
        group.addProperty("groupName", name);
        group.addProperty("clinicId", UserSession.getInstance().getClinicId());
        group.addProperty("casUuid", UserSession.getInstance().getLoginInfo().casUuid);
        // The store fills the groupId field on insert using the prefix "G"; the id is read from
        // the returned row so tests can find the group later.
        return server.store().insert("patientGroups", "groupId", "G", group).get("groupId").getAsString();
    }

    private static boolean shows(Activity a, String words) {
        // Used mostly as a polling condition: true once viewWithText finds a view under the
        // activity's decor view that shows the words.
        return viewWithText(a.getWindow().getDecorView(), words) != null;
    }

    @Test
    public void groupIsCreatedWithPickedPatientAndListedOnTheGroupBar() throws Exception {
        MainActivity main = loginDoctor();
        keepInStandIn(addThroughForm("Zhang Wei", "13912345678"), "2026-12-01");
        keepInStandIn(addThroughForm("Wang Fang", "13987654321"), "2026-11-20");
        PatientHomeActivityNew home = openMyPatients(main);
        groupMenu(home, R.string.my_patients_group_create);
        CreatePatientGroupActivity create = startNext(home, CreatePatientGroupActivity.class);
        // A name of more than ten letters is taken whole.
        ((TextView) viewWithText(create.getWindow().getDecorView(), create.getString(R.string.my_patients_group_create_name_hint))).setText("Diabetes patients");

        // The operate icon starts the patient picker. Its intent is captured and the picker is
        // started by hand. Later the picker's result intent is fed back with receiveResult,
        // because Robolectric does not return activity results on its own.
        click(create, R.id.iv_operate_common);
        Intent pickIntent = nextStarted(create);
        PatientAddActivity pick = start(PatientAddActivity.class, pickIntent);
        waitUntil(() -> shows(pick, "Zhang Wei"));
        tapRow(pick, "Zhang Wei");
        tapText(pick, pick.getString(R.string.title_bar_confirm));
        shadowOf(create).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        tapText(create, create.getString(R.string.title_bar_saving));
        // The create screen finishing marks the save as done; only then is the first patientGroups
        // row checked to be the new group.
        waitUntil(create::isFinishing);
        JsonObject group = server.store().table("patientGroups").get(0);
        assertEquals("Diabetes patients", group.get("groupName").getAsString());

        // The group bar lists the new group; picking it lists its patient alone.
        tapText(home, home.getString(R.string.my_patients_group_title) + "(2)");
        // Tapping the title with its count "(2)", the two patients loaded, opens the group bar,
        // which is read as the latest popup window.
        View groups = shadowOf(home.getApplication()).getLatestPopupWindow().getContentView();
        View diabetes = viewWithText(groups, "Diabetes patients");
        assertNotNull(diabetes);
        diabetes.performClick();
        // Waiting for the other patient to disappear shows that the list itself was filtered, not
        // only the title changed to the group with its one patient.
        waitUntil(() -> shows(home, "Diabetes patients(1)") && !shows(home, "Wang Fang"));
        assertTrue(shows(home, "Zhang Wei"));
    }

    @Test
    public void groupIsRenamedThenDissolved() throws Exception {
        MainActivity main = loginDoctor();
        String groupId = keepGroup("Diabetes");
        PatientHomeActivityNew home = openMyPatients(main);
        groupMenu(home, R.string.my_patients_group_divide);
        PatientGroupDivideActivity divide = startNext(home, PatientGroupDivideActivity.class);
        waitUntil(() -> shows(divide, "Diabetes"));
        // The retry and edit buttons are for a failed load only.
        assertFalse(shows(divide, "Try again") || shows(divide, "Edit"));

        // The modify icon opens a dialog holding the group name field; confirming it sends the
        // rename, and the list reloads with the new name.
        click(divide, R.id.iv_group_modify);
        ((TextView) shownDialog().findViewById(R.id.et_group_name)).setText("Diabetes care");
        confirmShownDialog();
        waitUntil(() -> shows(divide, "Diabetes care"));
        // The rename must reach the stored row, found again by the id keepGroup returned.
        assertEquals("Diabetes care", server.store().find("patientGroups", "groupId", groupId).get("groupName").getAsString());

        // Deleting empties the divided-group list, and find returns null once the row is gone from
        // the store.
        click(divide, R.id.iv_group_delete);
        // The dialog's button says what it does.
        shownDialog();
        tapText(divide, "Confirm delete");
        waitUntil(() -> ((ListView) divide.findViewById(R.id.lv_divided_group)).getAdapter().getCount() == 0);
        assertNull(server.store().find("patientGroups", "groupId", groupId));
    }

    @Test
    public void patientIsAddedToAGroupThenTakenOut() throws Exception {
        MainActivity main = loginDoctor();
        keepInStandIn(addThroughForm("Zhang Wei", "13912345678"), "2026-12-01");
        String groupId = keepGroup("Diabetes");
        PatientHomeActivityNew home = openMyPatients(main);
        waitUntil(() -> shows(home, "Zhang Wei"));
        tapRow(home, "Zhang Wei");
        PatientDetailActivity detail = startNext(home, PatientDetailActivity.class);
        tapText(detail, detail.getString(R.string.my_patients_group_setting));
        tapRow(detail, detail.getString(R.string.my_patients_group_setting));
        PatientGroupSettingActivity setting = startNext(detail, PatientGroupSettingActivity.class);
        waitUntil(() -> shows(setting, "Diabetes"));
        // This is the object the store holds, so changes the server makes to its groupIds array
        // are seen through it without another lookup.
        JsonObject patient = server.store().table("patients").get(0);

        // The group row toggles membership. The first tap puts the group's id at index 0 of
        // groupIds, and the second tap removes it again, leaving an empty array.
        tapRow(setting, "Diabetes");
        settle(); // the screen marks the group once the stand-in has answered
        assertEquals(groupId, patient.getAsJsonArray("groupIds").get(0).getAsString());
        tapRow(setting, "Diabetes");
        waitUntil(() -> patient.getAsJsonArray("groupIds").size() == 0);
    }

    @Test
    public void renamingToAnotherGroupsNameIsRefused() throws Exception {
        MainActivity main = loginDoctor();
        keepGroup("Diabetes");
        keepGroup("Asthma");
        PatientHomeActivityNew home = openMyPatients(main);
        groupMenu(home, R.string.my_patients_group_divide);
        PatientGroupDivideActivity divide = startNext(home, PatientGroupDivideActivity.class);
        waitUntil(() -> shows(divide, "Diabetes") && shows(divide, "Asthma"));
        click(divide, R.id.iv_group_modify);
        TextView name = (TextView) shownDialog().findViewById(R.id.et_group_name);
        // Whichever existing name the dialog opens with, the text is set to the other group's
        // name, so the rename always collides with an existing group.
        name.setText("Diabetes".contentEquals(name.getText()) ? "Asthma" : "Diabetes");
        confirmShownDialog();
        assertEquals("A group with this name already exists", lastToast());
    }

    @Test
    public void groupWithoutNameIsRefused() throws Exception {
        MainActivity main = loginDoctor();
        PatientHomeActivityNew home = openMyPatients(main);
        groupMenu(home, R.string.my_patients_group_create);
        CreatePatientGroupActivity create = startNext(home, CreatePatientGroupActivity.class);
        // Saving with the name field left untouched must show the empty-name toast.
        tapText(create, create.getString(R.string.title_bar_saving));
        assertEquals(create.getString(R.string.toast_patient_group_name_empty_tip), lastToast());
    }
}
