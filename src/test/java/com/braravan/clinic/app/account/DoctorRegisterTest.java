/*
 * Drives doctor sign-up through the app's screens from the login page, then checks both the
 * screens that follow and the records kept by the test server. openFormWithCode walks through
 * login, the role choice and the doctor form, ticks the agreement and waits for the code-sent
 * toast, so each test starts with a code already issued for its phone. The success test reads that
 * code back from the server, submits it, and expects MainActivity and a stored account. The other
 * two tests use a second phone.
 */
package com.braravan.clinic.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.DoctorRegisterActivity;
import com.braravan.clinic.app.activity.LoginActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.SelectRegisterRoleActivity;
import com.braravan.clinic.app.session.UserSession;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Register as a doctor from the login screen with an SMS code; the app then logs in with the new account. */
public class DoctorRegisterTest extends AppTest {
    /**
     * PHONE is the only number registered here; the refusal test uses OTHER_PHONE and asserts that
     * no account exists for it afterwards.
     */
    static final String PHONE = "13900000123";
    static final String OTHER_PHONE = "13900000456";
    static final String PASSWORD = "Doctor2024";

    /** Login → "register now" → role choice → the doctor form; asks for a code and returns the code "sent". */
    private DoctorRegisterActivity openFormWithCode(String phone) {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_go_register);
        SelectRegisterRoleActivity roles = startNext(login, SelectRegisterRoleActivity.class);
        click(roles, R.id.ll_select_doctor_role);
        DoctorRegisterActivity form = startNext(roles, DoctorRegisterActivity.class);
        ((CheckBox) form.findViewById(R.id.privacy_select)).setChecked(true);
        type(form, R.id.edt_user_name, phone);
        click(form, R.id.tv_get_dynamic_code);
        // Waiting on the toast prefix means lastSmsCode is read only after the server has issued a
        // code for this phone.
        waitUntil(() -> lastToast() != null && lastToast().startsWith("A verification code was sent"));
        return form;
    }

    @Test
    public void registerThenLoggedInWithNewAccount() {
        DoctorRegisterActivity form = openFormWithCode(PHONE);
        String code = server.lastSmsCode(PHONE);
        assertNotNull(code);
        type(form, R.id.edt_dynamic_code, code);
        type(form, R.id.edt_psw_code, PASSWORD);
        click(form, R.id.btn_register);
        // Registration replies asynchronously, so the next activity appears only after the server
        // answers.
        waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent next = nextStarted(form);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        JsonObject account = server.store().find("accounts", "mobile", PHONE);
        assertNotNull(account);
        assertEquals(PASSWORD, account.get("password").getAsString());
        assertEquals("2", account.get("userRoles").getAsString());
        // The new doctor's details come as after a login.
        MainActivity main = start(MainActivity.class, next);
        waitUntil(() -> UserSession.getInstance().getDoctorInfo() != null);
        assertEquals(PHONE, UserSession.getInstance().getDoctorInfo().getDoctorName());
        assertFalse(main.isFinishing());
    }

    @Test
    public void registerFollowsTheAgreementTick() {
        DoctorRegisterActivity form = openFormWithCode(OTHER_PHONE);
        // The form starts ticked from openFormWithCode, so one click unticks it and disables
        // register, and a second click enables it again.
        click(form, R.id.privacy_select);
        assertFalse(form.findViewById(R.id.btn_register).isEnabled());
        click(form, R.id.privacy_select);
        assertTrue(form.findViewById(R.id.btn_register).isEnabled());
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        DoctorRegisterActivity form = openFormWithCode(OTHER_PHONE);
        String code = server.lastSmsCode(OTHER_PHONE);
        // Picks a code that always differs from the issued one: if the server sent 000000, 111111
        // is typed, otherwise 000000.
        type(form, R.id.edt_dynamic_code, code.equals("000000") ? "111111" : "000000");
        type(form, R.id.edt_psw_code, PASSWORD);
        // The request count taken first lets the wait confirm that the register call reached the
        // server before the refusal is judged.
        int before = server.requestCount("10006");
        click(form, R.id.btn_register);
        waitUntil(() -> server.requestCount("10006") > before && "Wrong verification code".equals(lastToast()));
        // The refusal must leave no account behind and start no screen.
        assertNull(server.store().find("accounts", "mobile", OTHER_PHONE));
        assertNull(shadowOf(form).peekNextStartedActivity());
    }
}
