package com.braravan.clinic.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import clinicstub.ClinicServer;

import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.PatientReceptionActivity;
import com.braravan.clinic.app.activity.SettingsActivity;
import com.braravan.clinic.app.bean.PatientInRecordBean;
import com.braravan.clinic.app.fragment.MyFragment;
import com.braravan.clinic.app.fragment.WorkPlatformFragment;
import com.braravan.clinic.app.model.response.MedicalRecordInfoResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.StorageUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.ixrovo.support.permission.PermissionActivity;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's tests: starts the back-end stand-in on a free port and points the app at it
 * through the clinic.server.url setting before the Application is created.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = WanjiaApplication.class, shadows = RealViewAnimatorShadow.class)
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
        // So do StorageUtils' folders, fixed in the class's first test's data folder: a later test gets its
        // own, made as the app's start makes them.
        String root = StorageUtils.getCacheDir(WanjiaApplication.getAppContext()).getAbsolutePath() + java.io.File.separator;
        if (!root.equals(StorageUtils.rootDir)) {
            StorageUtils.rootDir = root;
            StorageUtils.attachmentDir = root + "Attachments" + java.io.File.separator;
            StorageUtils.imageDir = root + "Images" + java.io.File.separator;
            StorageUtils.createDirs();
        }
    }

    /**
     * Runs the main looper until the condition holds; Retrofit answers arrive from OkHttp's thread.
     * It gives up after 30 s, which a busy machine's CI run needs now and then.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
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

    /**
     * Runs the main looper until the stand-in has had no request to answer for a while: the
     * answers the screens asked for are then in, and so are those of the requests they led to.
     */
    protected static void settle() {
        long end = System.currentTimeMillis() + 5000;
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
            idle();
            quiet = server.inFlight() == 0 ? quiet + 1 : 0;
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        idle();
    }

    /** Answers still on their way belong to the test that asked: they come in before the next test starts. */
    @After
    public void settleAnswers() {
        settle();
    }

    /**
     * The view that shows the given words (a TextView's text or hint) on the screen or the dialog
     * on top of it, as a user finds it: shown, with a size. Null when nothing shows them.
     */
    protected static View viewWithText(View root, String words) {
        if (!root.isShown() || root.getWidth() == 0 || root.getHeight() == 0) return null;
        if (root instanceof TextView) {
            TextView t = (TextView) root;
            String shown = t.getText().length() > 0 ? t.getText().toString() : String.valueOf(t.getHint());
            if (shown.trim().equals(words)) return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = viewWithText(g.getChildAt(i), words);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the words as a user does: the view that shows them, or the row that holds it and takes the tap. */
    protected static void tapText(Activity a, String words) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = dialog != null && dialog.isShowing() ? viewWithText(dialog.getWindow().getDecorView(), words) : null;
        if (v == null) v = viewWithText(a.getWindow().getDecorView(), words);
        assertNotNull("nothing shows \"" + words + "\"", v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        assertTrue("\"" + words + "\" takes no tap", v.isClickable());
        v.performClick();
        idle();
    }

    /**
     * Saves what the screen shows (the dialog on top, when one shows) to target/screens/NAME.png;
     * the test class needs @GraphicsMode(NATIVE) for a picture with content.
     */
    protected static void screenshot(Activity a, String name) throws java.io.IOException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : a.getWindow().getDecorView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(screen.getWidth(), 1),
                Math.max(screen.getHeight(), 1), android.graphics.Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(bitmap));
        java.io.File out = new java.io.File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (java.io.FileOutputStream stream = new java.io.FileOutputStream(out)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, stream);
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

    /** Confirms the CommonDialog the screen shows (the last one it added). */
    protected static void confirmCommonDialog(FragmentActivity a) {
        CommonDialog d = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonDialog) d = (CommonDialog) f;
        }
        assertNotNull(d);
        d.getDialog().findViewById(R.id.tv_confirm).performClick();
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
        com.braravan.clinic.app.activity.LoginActivity login = typeLogin(phone, password);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        com.braravan.clinic.app.activity.MainActivity main = start(com.braravan.clinic.app.activity.MainActivity.class, nextStarted(login));
        // The role's details, the permissions and the work platform's panels come after login.
        settle();
        return main;
    }

    /** Opens the login screen, chooses the password login, types phone and password and taps Login. */
    protected static com.braravan.clinic.app.activity.LoginActivity typeLogin(String phone, String password) {
        com.braravan.clinic.app.activity.LoginActivity login = start(com.braravan.clinic.app.activity.LoginActivity.class, null);
        click(login, R.id.tv_login_use_passwd);
        type(login, R.id.edt_user_name, phone);
        type(login, R.id.edt_psw, password);
        click(login, R.id.btn_login);
        return login;
    }

    /** Logs the demo doctor in and waits for his clinic, which comes with his details after login. */
    protected static MainActivity loginDoctorInClinic() {
        MainActivity main = login("13800000001", "Doctor@123");
        waitUntil(() -> !UserSession.getInstance().getClinicId().isEmpty());
        return main;
    }

    /**
     * Logs the manager of clinic C1001 in. Nothing on the start path loads a clinic user's own
     * record yet, so it is loaded through the app's call (as the MY tab does) and waited for.
     */
    protected static MainActivity loginManagerInClinic() {
        MainActivity main = login("13800000002", "Clinic@123");
        AppDataSync.loadUserInfo(UserSession.getInstance().getLoginInfo().casUuid, 3, null);
        waitUntil(() -> !UserSession.getInstance().getClinicId().isEmpty());
        return main;
    }

    /** Starts the screen that the given one started last, after checking it is of the given class. */
    protected static <T extends Activity> T startNext(Activity from, Class<T> cls) {
        Intent next = nextStarted(from);
        assertNotNull(cls.getSimpleName() + " not started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /** Waits until the given screen starts one of the given class and returns that start. */
    protected static Intent waitForStart(Activity from, Class<? extends Activity> cls) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent i = nextStarted(from);
            if (i != null && cls.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Runs the permission screen that the given one started last (its permissions are granted
     * already) and returns the start of the given screen that follows it.
     */
    protected static Intent startAfterPermission(Activity from, Class<? extends Activity> cls) {
        Intent ask = nextStarted(from);
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        start(PermissionActivity.class, ask);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent found = null, next;
        while ((next = nextStarted(from)) != null) {
            if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) found = next;
        }
        assertNotNull(cls.getSimpleName() + " not opened", found);
        return found;
    }

    /** The work platform (first tab) of the main screen. */
    protected static WorkPlatformFragment workPlatform(MainActivity main) {
        WorkPlatformFragment wp = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WorkPlatformFragment) wp = (WorkPlatformFragment) f;
        }
        assertNotNull(wp);
        return wp;
    }

    /** Opens a work-platform panel by its code, as tapping it does, and starts the screen it opens. */
    protected static <T extends Activity> T openWorkPanel(MainActivity main, String code, Class<T> cls) throws Exception {
        Method open = WorkPlatformFragment.class.getDeclaredMethod("openPanelByCode", String.class);
        open.setAccessible(true);
        open.invoke(workPlatform(main), code);
        idle();
        return startNext(main, cls);
    }

    /** Shows the tab of the footer's button at that index and returns its fragment. */
    protected static <T extends Fragment> T showTab(MainActivity main, int index, Class<T> cls) {
        ViewGroup footer = main.findViewById(R.id.bmv_main);
        footer.getChildAt(index).performClick();
        idle();
        T tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isAdded() && !f.isHidden()) tab = cls.cast(f);
        }
        assertNotNull(cls.getSimpleName() + " not shown", tab);
        return tab;
    }

    /** Shows the MY tab (the footer's fourth button) and returns it. */
    protected static MyFragment showMyTab(MainActivity main) {
        return showTab(main, 3, MyFragment.class);
    }

    /** MY tab → settings. */
    protected static SettingsActivity openMySettings(MainActivity main) {
        showMyTab(main).getView().findViewById(R.id.frame_setting).performClick();
        idle();
        return startNext(main, SettingsActivity.class);
    }

    /**
     * The dialog shown last, once its views are attached as before a user's tap: butterknife's
     * click debouncing re-enables itself through View.post, which a detached view never runs.
     */
    protected static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return dialog;
    }

    /** Taps "confirm" in the dialog shown last; returns that dialog. */
    protected static Dialog confirmShownDialog() {
        Dialog dialog = shownDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle();
        return dialog;
    }

    /** Picks the row at the given position of the list dialog shown last. */
    protected static void pickInListDialog(int row) {
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        idle();
    }

    /**
     * Opens visit V1001 of the stand-in's data (the doctor logged in) at its prescription tab,
     * with the visit's record shown as the medical-record side loads it.
     */
    protected static PatientReceptionActivity openVisitRecipes(String empiId, int receptionType) {
        PatientInRecordBean patient = new PatientInRecordBean();
        patient.ACOGRAPHY_ID = "V1001";
        patient.EMPI_ID = empiId;
        Intent intent = new Intent();
        intent.putExtra("intent_extra_data", patient);
        intent.putExtra("intent_extra_integer", receptionType);
        PatientReceptionActivity reception = start(PatientReceptionActivity.class, intent);
        settle(); // the screen's own load of the record comes first
        MedicalRecordInfoResponse.MedicalRecordInfoResult record = new MedicalRecordInfoResponse().new MedicalRecordInfoResult();
        record.oid = "V1001";
        record.patientId = "P1001";
        reception.showRecordInfo(record);
        click(reception, R.id.tv_recipe);
        return reception;
    }
}
