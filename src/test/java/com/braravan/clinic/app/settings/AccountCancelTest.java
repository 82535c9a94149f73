package com.braravan.clinic.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AccountInfoActivity;
import com.braravan.clinic.app.activity.LoginActivity;
import com.braravan.clinic.app.activity.SettingsActivity;
import com.braravan.clinic.app.session.UserSession;

import org.junit.Test;

/** Cancel the account from the account screen of the settings. */
public class AccountCancelTest extends AppTest {
    static final String DOCTOR = "13800000001";
    @Test
    public void cancelledAccountIsGoneAndBackAtLogin() {
        SettingsActivity settings = openMySettings(login(DOCTOR, "Doctor@123"));
        click(settings, R.id.rl_account_us);
        AccountInfoActivity account = start(AccountInfoActivity.class, nextStarted(settings));

        click(account, R.id.account_info_cancel);
        // each confirmation's other button says Cancel
        assertEquals("Cancel", ((TextView) shownDialog().findViewById(R.id.tv_cancel)).getText().toString());
        Dialog first = confirmShownDialog();
        // the second confirmation (the account's data will be cleared) sends the request
        assertEquals("Cancel", ((TextView) shownDialog().findViewById(R.id.tv_cancel)).getText().toString());
        assertNotSame(first, confirmShownDialog());
        waitForStart(account, LoginActivity.class);
        assertEquals(1, server.requestCount("10021"));
        assertFalse(UserSession.getInstance().isLoggedIn());
        // gone, apart from the app's preset visitor of the same number
        assertTrue(server.store().where("accounts", a -> DOCTOR.equals(a.get("mobile").getAsString()) && !a.has("visitor")).isEmpty());
    }
}
