package com.braravan.clinic.app.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.CreatePatientGroupActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.PatientAddActivity;
import com.braravan.clinic.app.activity.PatientHomeActivityNew;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** Job 18: a group made from the patient list's group menu holds the patients picked for it. */
public class PatientGroupsTest extends PatientTestBase {

    private static void chooseMenuItem(int position) {
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        menu.performItemClick(null, position, 0);
        idle();
    }

    private static CreatePatientGroupActivity openCreateGroup(PatientHomeActivityNew home) {
        click(home, R.id.btn_right);
        chooseMenuItem(0);
        Intent next = nextStarted(home);
        assertNotNull(next);
        return start(CreatePatientGroupActivity.class, next);
    }

    private static void typeGroupName(CreatePatientGroupActivity create, String name) throws Exception {
        Field f = CreatePatientGroupActivity.class.getDeclaredField("groupNameEdit");
        f.setAccessible(true);
        ((EditText) f.get(create)).setText(name);
    }

    @Test
    public void groupIsCreatedWithPickedPatient() throws Exception {
        MainActivity main = loginDoctor();
        keepInStandIn(addThroughForm("Zhang Wei", "13912345678"), "2026-12-01");
        PatientHomeActivityNew home = openMyPatients(main);
        CreatePatientGroupActivity create = openCreateGroup(home);
        typeGroupName(create, "Diabetes");

        click(create, R.id.iv_operate_common);
        Intent pickIntent = nextStarted(create);
        PatientAddActivity pick = start(PatientAddActivity.class, pickIntent);
        ListView rows = ((PullToRefreshListView) pick.findViewById(R.id.lv_patient_add)).getRefreshableView();
        int first = rows.getHeaderViewsCount();
        waitUntil(() -> rows.getAdapter().getCount() > first + rows.getFooterViewsCount());
        rows.performItemClick(rows.getAdapter().getView(first, null, rows), first, 0);
        click(pick, R.id.btn_right);
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        shadowOf(create).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());

        click(create, R.id.btn_right);
        waitUntil(() -> !server.store().table("patientGroups").isEmpty());
        JsonObject group = server.store().table("patientGroups").get(0);
        assertEquals("Diabetes", group.get("groupName").getAsString());
        JsonObject patient = server.store().table("patients").get(0);
        assertEquals(group.get("groupId").getAsString(), patient.getAsJsonArray("groupIds").get(0).getAsString());
    }

    @Test
    public void groupWithoutNameIsRefused() throws Exception {
        MainActivity main = loginDoctor();
        CreatePatientGroupActivity create = openCreateGroup(openMyPatients(main));
        click(create, R.id.btn_right);
        assertEquals(create.getString(R.string.toast_patient_group_name_empty_tip), lastToast());
    }
}
