/*
 * Checks the settings screen reached from the MY tab. Logging out must end the session both in the
 * app's UserSession singleton and in the server store. The login-verification switch must show,
 * and write back, the loginCheck flag held in the server's accounts table.
 */
package com.braravan.clinic.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.text.TextUtils;

import clinicstub.ApiError;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.LoginActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.SettingsActivity;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.widget.SwitchButton;

import org.junit.Test;

/** Log out from the settings screen that the MY tab opens. */
public class LogoutTest extends AppTest {
    static final String DOCTOR = "13800000001";
    @Test
    public void logoutReturnsToLoginAndClearsSession() {
        MainActivity main = login(DOCTOR, "Doctor@123");
        // The ticket is kept before logout so that it can still be looked up in the server store
        // after the app has cleared it.
        String ticket = UserSession.getInstance().getLoginInfo().ticket;
        assertFalse(TextUtils.isEmpty(ticket));
        SettingsActivity settings = openMySettings(main);

        click(settings, R.id.login_out);
        // Logout waits on a confirmation dialog; without confirming it, LoginActivity is not
        // started and the wait below is not satisfied.
        confirmShownDialog();
        waitForStart(settings, LoginActivity.class);
        // Exactly one request with code 10020 must have reached the server, so a repeated call or
        // a missing call both fail.
        assertEquals(1, server.requestCount("10020"));

        assertTrue(TextUtils.isEmpty(UserSession.getInstance().getLoginInfo().userId));
        assertFalse(UserSession.getInstance().isLoggedIn());
        try {
            // sessionAccount must throw ApiError for an ended ticket; if it returns normally, the
            // test reaches fail.
            server.store().sessionAccount(ticket);
            fail("the stand-in still knows the ticket");
        } catch (ApiError expected) {
            // the session ended on the server too
        }
    }

    @Test
    public void loginVerificationSwitchIsKeptByServer() {
        MainActivity main = login(DOCTOR, "Doctor@123");
        // Turned on elsewhere (e.g. on another device) after this login.
        server.store().find("accounts", "mobile", DOCTOR).addProperty("loginCheck", "1");
        // Settings are opened only after the flag was changed in the store, so a checked switch
        // can only come from a fresh read of the server, not from the login data.
        SettingsActivity settings = openMySettings(main);
        SwitchButton check = (SwitchButton) settings.findViewById(R.id.sb_login_double_check);
        // The state is waited for rather than asserted at once, because it is set when the
        // settings' response arrives.
        waitUntil(check::isChecked);

        check.performClick();
        // Waits for the first request with code 74027 before checking both the switch and the
        // stored flag. The click turns the flag from "1" to "0".
        waitUntil(() -> server.requestCount("74027") > 0);
        assertFalse(check.isChecked());
        assertEquals("0", server.store().find("accounts", "mobile", DOCTOR).get("loginCheck").getAsString());
    }
}
