/*
 * Exercises the forgotten-password flow. openReset reaches ChangePwdActivity from the login
 * screen, requestCode asks for an SMS code and reads back what the server issued, and each test
 * then submits a code with a new password. The success path checks the stored password and a fresh
 * login with it. The refusal path checks that the screen stays open and the stored password is
 * unchanged.
 */
package com.braravan.clinic.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.ChangePwdActivity;
import com.braravan.clinic.app.activity.LoginActivity;
import com.braravan.clinic.app.activity.MainActivity;

import org.junit.Test;

/** Reset a forgotten password from the login screen with an SMS code, then log in with it. */
public class ResetPasswordTest extends AppTest {
    /**
     * Both tests reset this staff account; the first then logs in with its new password.
     */
    static final String STAFF = "13800000003";

    /** Login → "forget password" → the reset screen in its forgot-password mode. */
    private ChangePwdActivity openReset() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_forget_password);
        return startNext(login, ChangePwdActivity.class);
    }

    /** Types the phone and asks for a code; returns the code the stand-in "sent". */
    private String requestCode(ChangePwdActivity reset, String phone) {
        type(reset, R.id.edt_user_name, phone);
        click(reset, R.id.tv_get_dynamic_code);
        // The toast marks the end of the code request, so the server holds a code for this phone
        // by the next line.
        waitUntil(() -> lastToast() != null && lastToast().startsWith("A verification code was sent"));
        String code = server.lastSmsCode(phone);
        assertNotNull(code);
        return code;
    }

    @Test
    public void resetThenLogInWithNewPassword() {
        ChangePwdActivity reset = openReset();
        String code = requestCode(reset, STAFF);
        type(reset, R.id.edt_dynamic_code, code);
        type(reset, R.id.edt_psw_code, "NewStaff@456");
        // With phone, code and password filled, the confirm button must be enabled.
        assertTrue(reset.findViewById(R.id.btn_confirm_reset).isEnabled());
        click(reset, R.id.btn_confirm_reset);
        // A successful reset finishes the screen.
        waitUntil(reset::isFinishing);
        assertEquals("NewStaff@456", server.store().find("accounts", "mobile", STAFF).get("password").getAsString());

        MainActivity main = login(STAFF, "NewStaff@456");
        assertNotNull(main);
        assertFalse(main.isFinishing());
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        ChangePwdActivity reset = openReset();
        String code = requestCode(reset, STAFF);
        // 000000 becomes 111111 when it was the issued code, so the typed code always differs from
        // it.
        String wrong = code.equals("000000") ? "111111" : "000000";
        type(reset, R.id.edt_dynamic_code, wrong);
        type(reset, R.id.edt_psw_code, "Other@789");
        // The request count proves the reset call reached the server before the refusal toast is
        // accepted.
        int before = server.requestCount("10008");
        // The password is read before submitting, so the refusal can be shown to leave it
        // untouched.
        String password = server.store().find("accounts", "mobile", STAFF).get("password").getAsString();
        click(reset, R.id.btn_confirm_reset);
        waitUntil(() -> server.requestCount("10008") > before && "Wrong verification code".equals(lastToast()));
        assertFalse(reset.isFinishing());
        assertEquals(password, server.store().find("accounts", "mobile", STAFF).get("password").getAsString());
    }
}
