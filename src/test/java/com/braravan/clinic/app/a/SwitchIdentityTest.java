package com.braravan.clinic.app.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.session.UserSession;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Job 7: a clinic manager who is also a doctor switches to the doctor identity from the MY tab. */
public class SwitchIdentityTest extends AppTest {
    static final String CLINIC = "13800000002";

    @Test
    public void clinicManagerSwitchesToDoctor() {
        JsonObject account = server.store().find("accounts", "mobile", CLINIC);
        account.addProperty("userRoles", "3,2");
        JsonObject doctor = new JsonObject();
        doctor.addProperty("casUuid", account.get("casUuid").getAsString());
        doctor.addProperty("doctorName", "Wang Fang");
        doctor.addProperty("mobile", CLINIC);
        doctor.addProperty("checkStatus", "2");
        doctor.addProperty("delFlag", "0");
        server.store().insert("doctors", "id", "D", doctor);

        MainActivity main = login(CLINIC, "Clinic@123");
        assertTrue(UserSession.getInstance().isClinicUser());
        showMyTab(main).getView().findViewById(R.id.change_role).performClick();
        waitUntil(() -> UserSession.getInstance().isDoctorUser());
        idle();
        assertEquals("Wang Fang", UserSession.getInstance().getDoctorInfo().doctorName);
        assertEquals(main.getString(R.string.switch_user_successfully), lastToast());
    }
}
