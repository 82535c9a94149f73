/*
 * Follows the app's start from a fresh install: the splash shows the privacy dialog, then the
 * welcome pages, then leaves for login or a start page. Further tests cover password login, login
 * refusals, a remembered session and the footer tabs. leave polls the splash's started intents
 * because its next step waits on background work and a delay. firstStart chains privacy, welcome
 * and leave for tests that need a finished first run, and current finds the visible tab fragment
 * so tab switches can be checked by type.
 */
package com.braravan.clinic.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.fragment.DiscoveryFragment;
import com.braravan.clinic.app.fragment.MessageFragment;
import com.braravan.clinic.app.fragment.WorkPlatformFragment;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.PrefsHelper;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The program's start: splash, privacy, welcome pages, login, auto-login and the four tabs. */
public class StartPathTest extends AppTest {
    /**
     * Preset doctor account, logged in with "Doctor@123" throughout.
     */
    static final String DOCTOR = "13800000001";

    private void grantStartPermissions() {
        // Grants storage and phone-state permissions on the application's shadow before any splash
        // is started.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
    }

    /** Leaves the splash: the session is restored off the main thread, then the splash waits a moment. */
    private static Intent leave(Activity splash) {
        // Polls for up to 10 seconds of wall time. Each round advances the main looper by 200 ms
        // and sleeps 20 ms so the background restore can run, and null comes back if nothing
        // started in time.
        long end = System.currentTimeMillis() + 10000;
        Intent next;
        // For example, a splash that waits 1 s of looper time starts its next screen in the fifth
        // round, when the clock has moved 5 × 200 ms.
        while ((next = nextStarted(splash)) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return next;
    }

    /** The first start up to leaving the splash: privacy agreed, welcome pages gone through. */
    private SplashViewActivity firstStart() {
        grantStartPermissions();
        SplashViewActivity splash = start(SplashViewActivity.class, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Here the enter control moves past the welcome pages, while the first test pages to the
        // last one and presses btn_start.
        click(splash, R.id.tv_enter);
        leave(splash);
        return splash;
    }

    @Test
    public void firstStartShowsPrivacyThenWelcomePagesThenLogin() {
        grantStartPermissions();
        SplashViewActivity splash = start(SplashViewActivity.class, null);
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Accepting is recorded under the privacy preference key.
        assertTrue(PrefsHelper.getBoolean(PrefsHelper.AGREE_PRIVACY_POLICY));

        ViewPager pager = splash.findViewById(R.id.vp_welcome);
        assertEquals(View.VISIBLE, pager.getVisibility());
        // There are four welcome pages; index 3 is the last, where the start button shows.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        idle();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btn_start).getVisibility());
        click(splash, R.id.btn_start);
        Intent next = leave(splash);
        assertNotNull(next);
        // The banner for the start page arrives from the back end on this first run; without one
        // the splash goes straight to Login.
        String target = next.getComponent().getClassName();
        // The target is the assertion message, so a failing run shows where the splash went.
        assertTrue(target, target.equals(LoginActivity.class.getName()) || target.equals(StartPageActivity.class.getName()));
        assertFalse(SplashViewActivity.isFirstStart());
    }

    @Test
    public void refusingPrivacyOffersToReadAgain() {
        SplashViewActivity splash = start(SplashViewActivity.class, null);
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        // Refusing keeps the splash open, starts nothing, and leaves the preference false.
        privacy.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(PrefsHelper.getBoolean(PrefsHelper.AGREE_PRIVACY_POLICY));
        assertNull(nextStarted(splash));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void passwordLoginReachesMainWithFourTabs() {
        LoginActivity login = typeLogin(DOCTOR, "Doctor@123");
        // Nothing shows the number-check tip unless it is needed.
        assertNull(viewWithText(login.getWindow().getDecorView(), "Please check your phone number"));
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UserSession.getInstance().isLoggedIn());

        MainActivity main = start(MainActivity.class, next);
        ViewGroup footer = main.findViewById(R.id.bmv_main);
        // The bottom bar has exactly four child views, and the work platform is shown first.
        assertEquals(4, footer.getChildCount());
        assertTrue(current(main) instanceof WorkPlatformFragment);
    }

    @Test
    public void wrongPasswordShowsServerErrorAndStays() {
        LoginActivity login = typeLogin(DOCTOR, "wrong-password");
        waitUntil(() -> lastToast() != null);
        assertNull(nextStarted(login));
        assertFalse(UserSession.getInstance().isLoggedIn());
        // The server's error text is shown as it is, so only a non-empty toast is required.
        assertFalse(lastToast().isEmpty());
    }

    /** A clinic account (role 3) whose clinic type is missing is refused and stays on the login screen. */
    @Test
    public void clinicAccountWithoutClinicTypeIsRefused() {
        JsonObject account = new JsonObject();
        account.addProperty("casUuid", "CAS-T-1");
        account.addProperty("mobile", "13900000888");
        account.addProperty("password", "Clinic@123");
        account.addProperty("userRoles", "3");
        // Role 3 with an empty clinicType is the case refused with acct_info_incorrect.
        account.addProperty("clinicType", "");
        server.store().insert("accounts", "userId", "U", account);
        LoginActivity login = typeLogin("13900000888", "Clinic@123");
        waitUntil(() -> lastToast() != null);
        assertEquals(login.getString(R.string.acct_info_incorrect), lastToast());
        assertNull(nextStarted(login));
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnyRequest() {
        // The unchanged count of this request proves the empty phone is caught in the app before
        // any login call.
        int before = server.requestCount("10003");
        LoginActivity login = typeLogin("", "Doctor@123");
        assertEquals(login.getString(R.string.plz_input_user_name), lastToast());
        assertEquals(before, server.requestCount("10003"));
    }

    @Test
    public void rememberedSessionSkipsLogin() {
        // A finished first start plus a successful login leave a saved session for the second
        // splash to restore.
        firstStart();
        LoginActivity login = typeLogin(DOCTOR, "Doctor@123");
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        nextStarted(login);
        SplashViewActivity splash = start(SplashViewActivity.class, null);
        Intent next = leave(splash);
        // The start page appears only when a banner was kept from the first run; leaving it
        // follows its countdown on to MainActivity.
        if (next.getComponent().getClassName().equals(StartPageActivity.class.getName())) {
            // The cached banner is shown first; its countdown then moves on.
            next = leave(start(StartPageActivity.class, next));
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // This extra tells the main screen that it was reached by auto-login.
        assertTrue(next.getBooleanExtra("intent_auto_login", false));
    }

    @Test
    public void footerSwitchesTabs() {
        MainActivity main = login(DOCTOR, "Doctor@123");
        ViewGroup footer = main.findViewById(R.id.bmv_main);
        // Footer child 0 shows MessageFragment and child 2 shows DiscoveryFragment; the work
        // platform sits at index 1 between them.
        footer.getChildAt(0).performClick();
        idle();
        assertTrue(current(main) instanceof MessageFragment);
        footer.getChildAt(2).performClick();
        idle();
        assertTrue(current(main) instanceof DiscoveryFragment);
    }

    /** The tab fragment that is shown. */
    private static Fragment current(MainActivity main) {
        // Switched-away tabs stay added but hidden, so the first added, non-hidden fragment is the
        // current tab; null comes back if none matches.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) return f;
        }
        return null;
    }
}
