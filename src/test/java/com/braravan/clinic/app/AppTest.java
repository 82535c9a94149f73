package com.braravan.clinic.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import clinicstub.ClinicServer;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's tests: starts the back-end stand-in on a free port and points the app at it
 * through the clinic.server.url setting before the Application is created.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = WanjiaApplication.class)
public abstract class AppTest {
    protected static ClinicServer server;

    /**
     * A fresh stand-in for each test class, started before the class's first Application is
     * created so that it reads the setting. The app keeps its HTTP clients in statics, which
     * outlive each Application: they are dropped so that the next start builds them for this
     * server.
     */
    @BeforeClass
    public static void startServer() {
        if (server != null) server.stop();
        // Retrofit picks its callback executor by VM name: as on a device, answers are then
        // delivered on the main looper instead of OkHttp's thread.
        System.setProperty("java.vm.name", "Dalvik");
        server = ClinicServer.start(0);
        System.setProperty("clinic.server.url", server.baseUrl());
        com.braravan.clinic.app.api.ClinicApiRequests.resetApiServices();
    }

    /** The session singleton outlives each test's Application; every test starts logged out. */
    @Before
    public void resetSession() {
        com.braravan.clinic.app.session.UserSession.getInstance().resetInMemory();
    }

    /** Runs the main looper until the condition holds; Retrofit answers arrive from OkHttp's thread. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        T activity = c.setup().get();
        idle();
        return activity;
    }

    /** The Activity that the given one started last, or null. */
    protected static Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertTrue("no view " + id, v != null);
        v.performClick();
        idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        idle();
    }

    protected static String lastToast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    /**
     * Logs in through the login screen with a phone and password of the stand-in's data file and
     * returns the MainActivity the app then opens.
     */
    protected static com.braravan.clinic.app.activity.MainActivity login(String phone, String password) {
        com.braravan.clinic.app.activity.LoginActivity login = start(com.braravan.clinic.app.activity.LoginActivity.class, null);
        click(login, R.id.tv_login_use_passwd);
        type(login, R.id.edt_user_name, phone);
        type(login, R.id.edt_psw, password);
        click(login, R.id.btn_login);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return start(com.braravan.clinic.app.activity.MainActivity.class, nextStarted(login));
    }
}
