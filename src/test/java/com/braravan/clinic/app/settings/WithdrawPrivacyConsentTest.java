/*
 * Tests withdrawing privacy consent on the account screen. openAccountInfo logs in, sets the
 * consent flag, walks from settings to AccountInfoActivity and presses Disagree, which leaves a
 * confirmation dialog showing. Confirming must end the process, clear the saved consent and login
 * name, and start the splash screen. Cancelling must leave the screen and the consent as they
 * were.
 */
package com.braravan.clinic.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AccountInfoActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.SettingsActivity;
import com.braravan.clinic.app.activity.SplashViewActivity;
import com.braravan.clinic.app.utils.PrefsHelper;

import java.security.Permission;

import org.junit.Test;

/** Withdraw the privacy consent from the account screen of the settings. */
public class WithdrawPrivacyConsentTest extends AppTest {
    static final String DOCTOR = "13800000001";

    /** exitApp ends the process; in a test the exit is stopped and reported instead. */
    static final class ExitCalled extends SecurityException {
    }

    private AccountInfoActivity openAccountInfo() {
        MainActivity main = login(DOCTOR, "Doctor@123");
        // The flag is set directly so that the later checks can see it go from true to false.
        PrefsHelper.putBoolean(PrefsHelper.AGREE_PRIVACY_POLICY, true); // agreed at the first start
        SettingsActivity settings = openMySettings(main);
        click(settings, R.id.rl_account_us);
        AccountInfoActivity account = startNext(settings, AccountInfoActivity.class);
        click(account, R.id.account_info_protocol);
        // Tapping the protocol entry shows the layer and Disagree hides it again; the dialog the
        // tests use is the one left showing after this.
        assertEquals(View.VISIBLE, account.findViewById(R.id.private_protocol_layer).getVisibility());
        click(account, R.id.btnDisagree);
        assertEquals(View.GONE, account.findViewById(R.id.private_protocol_layer).getVisibility());
        return account;
    }

    @Test
    public void withdrawingClearsSettingsAndRestartsAtSplash() {
        AccountInfoActivity account = openAccountInfo();
        Dialog dialog = shownDialog();
        boolean exited = false;
        // The previous security manager is saved and restored in finally, so later tests run
        // without this one.
        SecurityManager before = System.getSecurityManager();
        // The replacement allows every permission check, through its empty override, and turns
        // only a process exit into a thrown ExitCalled, so the test JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled();
            }
        });
        try {
            // The exit is expected to be reached within this click, so ExitCalled is caught right
            // here.
            dialog.findViewById(R.id.tv_confirm).performClick();
        } catch (ExitCalled e) {
            exited = true;
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue("the app did not end its process", exited);
        assertFalse(PrefsHelper.getBoolean(PrefsHelper.AGREE_PRIVACY_POLICY));
        // The login name must be reset to an empty string.
        assertEquals("", PrefsHelper.getString(PrefsHelper.LOGIN_NAME));
        // The splash screen's start was recorded before the exit was reached, so it can still be
        // read after the exit was stopped.
        Intent next = nextStarted(account);
        assertEquals(SplashViewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void keepingConsentStaysOnScreen() {
        AccountInfoActivity account = openAccountInfo();
        Dialog dialog = shownDialog();
        dialog.findViewById(R.id.tv_cancel).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(account.isFinishing());
        assertTrue(PrefsHelper.getBoolean(PrefsHelper.AGREE_PRIVACY_POLICY));
    }
}
