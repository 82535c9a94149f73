package com.braravan.clinic.app.n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.ViewGroup;

import clinicstub.ApiError;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.LoginActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.SettingsActivity;
import com.braravan.clinic.app.fragment.MyFragment;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.widget.SwitchButton;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 86: log out from the settings screen that the MY tab opens. */
public class LogoutTest extends AppTest {
    static final String DOCTOR = "13800000001";
    private boolean backAtLogin;

    private SettingsActivity openSettings(MainActivity main) {
        ViewGroup footer = main.findViewById(R.id.bmv_main);
        footer.getChildAt(3).performClick();
        idle();
        MyFragment my = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment && f.isAdded() && !f.isHidden()) my = (MyFragment) f;
        }
        assertNotNull("MY tab not shown", my);
        my.getView().findViewById(R.id.frame_setting).performClick();
        idle();
        Intent next = nextStarted(main);
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        return start(SettingsActivity.class, next);
    }

    @Test
    public void logoutReturnsToLoginAndClearsSession() {
        MainActivity main = login(DOCTOR, "Doctor@123");
        String ticket = UserSession.getInstance().getLoginInfo().ticket;
        assertFalse(TextUtils.isEmpty(ticket));
        SettingsActivity settings = openSettings(main);

        click(settings, R.id.login_out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Let the dialog's first frame attach its views, as before a user's tap: butterknife's
        // click debouncing re-enables itself through View.post, which a detached view never runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle();
        waitUntil(() -> {
            Intent i = nextStarted(settings);
            if (i != null && LoginActivity.class.getName().equals(i.getComponent().getClassName())) backAtLogin = true;
            return backAtLogin;
        });
        assertEquals(1, server.requestCount("10020"));

        assertTrue(TextUtils.isEmpty(UserSession.getInstance().getLoginInfo().userId));
        assertFalse(UserSession.getInstance().isLoggedIn());
        try {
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
        SettingsActivity settings = openSettings(main);
        SwitchButton check = (SwitchButton) settings.findViewById(R.id.sb_login_double_check);
        waitUntil(check::isChecked);

        check.performClick();
        waitUntil(() -> server.requestCount("74027") > 0);
        assertFalse(check.isChecked());
        assertEquals("0", server.store().find("accounts", "mobile", DOCTOR).get("loginCheck").getAsString());
    }
}
