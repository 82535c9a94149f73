/*
 * Builds a clinic manager who also holds the doctor role by editing the stored account and adding
 * a doctor record. It then taps the switch row on the MY tab and waits for the session to become a
 * doctor. The second test logs in a doctor and then a chain account, and expects the switch row to
 * be gone for both.
 */
package com.braravan.clinic.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.session.UserSession;
import com.google.gson.JsonObject;

import org.junit.Test;

/** A clinic manager who is also a doctor switches to the doctor identity from the MY tab; the row shows only where it can switch. */
public class SwitchIdentityTest extends AppTest {
    static final String CLINIC = "13800000002";

    @Test
    public void clinicManagerSwitchesToDoctor() {
        JsonObject account = server.store().find("accounts", "mobile", CLINIC);
        // The stored account object is changed in place, so the next login reports both roles.
        account.addProperty("userRoles", "3,2");
        JsonObject doctor = new JsonObject();
        // The doctor record shares the account's casUuid, which ties it to this login.
        doctor.addProperty("casUuid", account.get("casUuid").getAsString());
        doctor.addProperty("doctorName", "Wang Fang");
        doctor.addProperty("mobile", CLINIC);
        doctor.addProperty("checkStatus", "2");
        doctor.addProperty("delFlag", "0");
        server.store().insert("doctors", "id", "D", doctor);

        MainActivity main = login(CLINIC, "Clinic@123");
        assertTrue(UserSession.getInstance().isClinicUser());
        showMyTab(main);
        tapText(main, main.getString(R.string.change_doctor));
        // Switching is asynchronous, so the doctor info and toast are checked only once the
        // session reports the doctor identity.
        waitUntil(() -> UserSession.getInstance().isDoctorUser());
        idle();
        assertEquals("Wang Fang", UserSession.getInstance().getDoctorInfo().doctorName);
        assertEquals(main.getString(R.string.switch_user_successfully), lastToast());
    }

    /** A doctor, and a chain, with no second role see no switch row. */
    @Test
    public void singleRoleAccountsSeeNoSwitchRow() {
        MainActivity doctor = login("13800000001", "Doctor@123");
        assertEquals(View.GONE, showMyTab(doctor).getView().findViewById(R.id.change_role).getVisibility());
        // Clears the in-memory session so the second login in the same test starts fresh.
        UserSession.getInstance().resetInMemory();
        MainActivity chain = login("13800000004", "Chain@123");
        assertEquals(View.GONE, showMyTab(chain).getView().findViewById(R.id.change_role).getVisibility());
    }
}
