package com.braravan.clinic.app.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.MyRoleActivity;
import com.braravan.clinic.app.session.UserSession;

import org.junit.Test;

/** Job 6: a clinic manager takes the doctor role from "my roles". */
public class MyRoleTest extends AppTest {
    static final String CLINIC = "13800000002";

    private MyRoleActivity openMyRoles() {
        MainActivity main = login(CLINIC, "Clinic@123");
        showMyTab(main).getView().findViewById(R.id.tv_my_roles).performClick();
        idle();
        return startNext(main, MyRoleActivity.class);
    }

    @Test
    public void clinicManagerUpgradesToDoctor() {
        MyRoleActivity roles = openMyRoles();
        TextView doctor = (TextView) roles.findViewById(R.id.btn_doctor_input);
        assertEquals("立即入驻", doctor.getText().toString());
        doctor.performClick();
        idle();
        confirmShownDialog();
        waitUntil(() -> "已入驻".equals(doctor.getText().toString()));
        assertTrue(UserSession.getInstance().hasRoleTwo());
        assertEquals("3,2", server.store().find("accounts", "mobile", CLINIC).get("userRoles").getAsString());
        assertNotNull(server.store().find("doctors", "mobile", CLINIC));
        assertNotNull(UserSession.getInstance().getDoctorInfo());
    }

    @Test
    public void heldClinicRoleIsNotAppliedForAgain() {
        MyRoleActivity roles = openMyRoles();
        click(roles, R.id.btn_clinic_input);
        assertEquals("亲，您已经是诊所用户了哦", lastToast());
        assertEquals(null, nextStarted(roles));
    }
}
