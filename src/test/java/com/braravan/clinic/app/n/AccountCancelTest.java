package com.braravan.clinic.app.n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AccountInfoActivity;
import com.braravan.clinic.app.activity.LoginActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.SettingsActivity;
import com.braravan.clinic.app.fragment.MyFragment;
import com.braravan.clinic.app.session.UserSession;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 88: cancel the account from the account screen of the settings. */
public class AccountCancelTest extends AppTest {
    static final String DOCTOR = "13800000001";
    private boolean backAtLogin;

    private static Dialog confirmInLatestDialog(Dialog previous) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertNotSame(previous, dialog);
        assertTrue(dialog.isShowing());
        // Let the dialog attach its views, as before a user's tap (butterknife's click debouncing).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle();
        return dialog;
    }

    @Test
    public void cancelledAccountIsGoneAndBackAtLogin() {
        MainActivity main = login(DOCTOR, "Doctor@123");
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
        SettingsActivity settings = start(SettingsActivity.class, nextStarted(main));
        click(settings, R.id.rl_account_us);
        AccountInfoActivity account = start(AccountInfoActivity.class, nextStarted(settings));

        click(account, R.id.account_info_cancel);
        Dialog first = confirmInLatestDialog(null);
        // the second confirmation (the account's data will be cleared) sends the request
        confirmInLatestDialog(first);
        waitUntil(() -> {
            Intent i = nextStarted(account);
            if (i != null && LoginActivity.class.getName().equals(i.getComponent().getClassName())) backAtLogin = true;
            return backAtLogin;
        });
        assertEquals(1, server.requestCount("10021"));
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertNull(server.store().find("accounts", "mobile", DOCTOR));
    }
}
