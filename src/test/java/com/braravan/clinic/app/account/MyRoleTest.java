/*
 * Logs in through the app, opens the roles screen from the MY tab, and checks which role rows show
 * and what joining a role writes to the server store and the UserSession singleton. openMyRoles
 * defaults to the clinic manager account; one test uses a staff account, and another inserts a
 * fresh account before logging in. The class runs in Robolectric's native graphics mode, which the
 * screenshot calls draw with.
 */
package com.braravan.clinic.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.LoginActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.MyRoleActivity;
import com.braravan.clinic.app.activity.QualificationActivity;
import com.braravan.clinic.app.activity.RoleSelectActivity;
import com.braravan.clinic.app.session.UserSession;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** A clinic manager takes the doctor role from "my roles"; an account without a role chooses one. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyRoleTest extends AppTest {
    static final String CLINIC = "13800000002";

    private MyRoleActivity openMyRoles() {
        return openMyRoles(CLINIC, "Clinic@123");
    }

    private MyRoleActivity openMyRoles(String phone, String password) {
        MainActivity main = login(phone, password);
        // The roles entry lives in the MY tab fragment's view, so it is clicked there and the
        // looper idled before the started activity is picked up.
        showMyTab(main).getView().findViewById(R.id.tv_my_roles).performClick();
        idle();
        return startNext(main, MyRoleActivity.class);
    }

    @Test
    public void clinicManagerUpgradesToDoctor() throws Exception {
        MyRoleActivity roles = openMyRoles();
        // Each row says its role; the inner staff's rows stay hidden.
        View screen = roles.getWindow().getDecorView();
        assertNotNull(viewWithText(screen, "Doctor"));
        assertNotNull(viewWithText(screen, "Clinic"));
        assertNull(viewWithText(screen, "Inner staff"));
        // The clinic manager already holds the clinic role, so the upgrade row is absent.
        assertNull(viewWithText(screen, "Upgrade to clinic"));
        screenshot(roles, "my-roles-clinic");
        TextView doctor = (TextView) roles.findViewById(R.id.btn_doctor_input);
        assertEquals("Join now", doctor.getText().toString());
        doctor.performClick();
        idle();
        // Joining asks for confirmation first; the label turns to "Joined" only after the server
        // accepts, hence the wait.
        confirmShownDialog();
        waitUntil(() -> "Joined".equals(doctor.getText().toString()));
        assertTrue(UserSession.getInstance().hasRoleTwo());
        // The doctor role is appended after the held clinic role, giving "3,2", and a doctors
        // record is created for the same phone.
        assertEquals("3,2", server.store().find("accounts", "mobile", CLINIC).get("userRoles").getAsString());
        assertNotNull(server.store().find("doctors", "mobile", CLINIC));
        assertNotNull(UserSession.getInstance().getDoctorInfo());
    }

    /** An account registered without any of the roles chooses one after login, here the doctor's. */
    @Test
    public void accountWithoutRoleChoosesDoctor() {
        JsonObject account = new JsonObject();
        account.addProperty("casUuid", "CAS-N-1");
        account.addProperty("mobile", "13900000999");
        account.addProperty("password", "User@1234");
        account.addProperty("userRoles", "1");
        account.addProperty("clinicType", "1");
        // Putting the account straight into the store lets the login find it like any preset
        // account.
        server.store().insert("accounts", "userId", "U", account);
        LoginActivity login = typeLogin("13900000999", "User@1234");
        RoleSelectActivity roles = start(RoleSelectActivity.class, waitForStart(login, RoleSelectActivity.class));
        click(roles, R.id.ll_select_doctor_role);
        confirmShownDialog();
        waitForStart(roles, QualificationActivity.class);
        // Choosing the doctor role appends 2 to the existing role 1, giving "1,2".
        assertEquals("1,2", account.get("userRoles").getAsString());
        assertTrue(UserSession.getInstance().isDoctorUser());
    }

    /** Inner staff without the clinic role see their own row and the clinic upgrade row. */
    @Test
    public void innerStaffSeesClinicUpgrade() throws Exception {
        // Logs in the inner staff account with its own password instead of the default clinic
        // manager.
        MyRoleActivity roles = openMyRoles("13800000003", "Staff@123");
        View screen = roles.getWindow().getDecorView();
        assertNotNull(viewWithText(screen, "Inner staff"));
        assertNotNull(viewWithText(screen, "Upgrade to clinic"));
        screenshot(roles, "my-roles-inner-staff");
    }

    @Test
    public void heldClinicRoleIsNotAppliedForAgain() {
        MyRoleActivity roles = openMyRoles();
        click(roles, R.id.btn_clinic_input);
        // A role already held is refused with this toast text, and no screen is started.
        assertEquals("亲，您已经是诊所用户了哦", lastToast());
        assertEquals(null, nextStarted(roles));
    }
}
