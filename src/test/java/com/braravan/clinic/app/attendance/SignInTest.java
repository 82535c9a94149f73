/*
 * Exercises the doctor's clock-in against a seeded attendance group placed at fixed coordinates.
 * Each test seeds the group with chosen begin and end times, logs in as the doctor and loads the
 * profile until a clinic id appears. It then grants location permissions, simulates a network fix
 * and taps the clock-in control. Afterwards it reads the first stored sign-in row or sees the
 * out-of-range tip. The field screen keeps the last started sign-in activity so a test can read
 * its tip after signIn returns.
 */
package com.braravan.clinic.app.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.DailyAttendanceActivity;
import com.braravan.clinic.app.activity.DoctorSignInActivity;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.LocationHelper;
import com.google.gson.JsonObject;
import com.ixrovo.support.permission.PermissionActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * A doctor clocks in at the located position; the stand-in rates the sign-in
 * against the group's times (normal or late) and the daily attendance view shows it.
 */
public class SignInTest extends AppTest {
    /**
     * The group's place. Tests sign in here, or 0.1 degree of latitude away (about 11 km) to fall
     * outside it.
     */
    private static final double LAT = 39.908722, LNG = 116.397499;
    private DoctorSignInActivity screen;


    private void group(String begin, String end) {
        JsonObject g = new JsonObject();
        g.addProperty("clinicId", "C1001");
        g.addProperty("attendanceGroupName", "Day shift");
        g.addProperty("beginTime", begin);
        g.addProperty("endTime", end);
        g.addProperty("latitude", String.valueOf(LAT));
        g.addProperty("longitude", String.valueOf(LNG));
        g.addProperty("members", "U1001");
        // Both tables are cleared so each test sees only its own group and the sign-ins it seeds
        // or makes, and get(0) in signIn is the first of them.
        server.store().table("attendanceGroups").clear();
        server.store().table("signIns").clear();
        server.store().insert("attendanceGroups", "attendanceGroupId", "AG", g);
    }

    /**
     * The location helper is a process-wide singleton bound to the first Application's
     * LocationManager; each test has a new Application, so the test drops it first.
     */
    @Before
    public void newLocationHelper() throws Exception {
        java.lang.reflect.Field f = LocationHelper.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    private JsonObject signIn(double lat, double lng) {
        login("13800000001", "Doctor@123");
        // The role's profile (with its clinic) is loaded as the MY tab loads it.
        com.braravan.clinic.app.utils.AppDataSync.loadUserInfo(UserSession.getInstance().getLoginInfo().casUuid, 2, null);
        // The clinic id stays empty until the profile answer arrives, so the steps below wait for
        // it.
        waitUntil(() -> !UserSession.getInstance().getClinicId().isEmpty());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The network provider is enabled so the simulated fix below is reported through it.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);

        DoctorSignInActivity a = screen = start(DoctorSignInActivity.class, null);
        // Called again after the tap, since the tap can open permission screens as well.
        grantThroughPermissionScreen(a);
        // The clock-in control shows its word.
        assertTrue(viewWithText(a.findViewById(R.id.v_sign_in_click), a.getString(R.string.sign_in_sign_title)) != null);
        click(a, R.id.v_sign_in_click);
        grantThroughPermissionScreen(a);
        TextView tip = (TextView) a.findViewById(R.id.tv_location_result_tip);
        String outOfRange = a.getString(R.string.sign_in_not_in_range_tip);
        // Either a stored row or the out-of-range tip ends the wait. When the table was seeded
        // beforehand, as in the phone-rule test, the wait ends at once and get(0) is the seeded
        // row.
        waitUntil(() -> !server.store().table("signIns").isEmpty()
                || tip.getVisibility() == View.VISIBLE && outOfRange.equals(tip.getText().toString()));
        // null means no row at all, which the far-away test asserts.
        return server.store().table("signIns").isEmpty() ? null : server.store().table("signIns").get(0);
    }

    /** Runs the permission screens the activity opened; the permissions are granted already. */
    private static void grantThroughPermissionScreen(android.app.Activity a) {
        Intent next;
        // Drains every started intent. Only permission screens are run; the other intents are
        // dropped.
        while ((next = nextStarted(a)) != null) {
            if (PermissionActivity.class.getName().equals(next.getComponent().getClassName())) {
                start(PermissionActivity.class, next);
            }
        }
        idle();
    }

    private void assertShownInDailyView() {
        // Opened for the signed-in user's casUuid, so the list holds that user's records.
        DailyAttendanceActivity d = start(DailyAttendanceActivity.class,
                DailyAttendanceActivity.createIntentWithUser(RuntimeEnvironment.getApplication(), "Li Ming",
                        UserSession.getInstance().getLoginInfo().casUuid));
        ListView list = (ListView) d.findViewById(R.id.lv_attendance_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        String signTime = server.store().table("signIns").get(0).get("signTime").getAsString();
        android.view.View row = list.getAdapter().getView(0, null, list);
        // The row shows the stored signTime cut to minutes. The first 16 characters of yyyy-MM-dd
        // HH:mm:ss keep yyyy-MM-dd HH:mm.
        assertEquals(signTime.substring(0, 16), ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void signInBeforeWorkBeginsIsNormalAndShownInDailyView() {
        // A begin time of 23:59 still lies ahead for a run before 23:59, so the sign-in rates as
        // normal, status 1.
        group("23:59", "23:59");
        JsonObject row = signIn(LAT, LNG);
        assertTrue(row != null);
        assertEquals("1", row.get("status").getAsString());
        assertShownInDailyView();
    }

    @Test
    public void signInAfterWorkBeginsIsLate() {
        // A begin time of 00:00 has passed by the time the test runs, so the sign-in rates as
        // late, status 2.
        group("00:00", "23:59");
        JsonObject row = signIn(LAT, LNG);
        assertTrue(row != null);
        assertEquals("2", row.get("status").getAsString());
        assertShownInDailyView();
    }

    @Test
    public void signInFarFromTheGroupsPlaceIsRefused() {
        group("00:00", "23:59");
        // A fix 0.1 degree north lies outside the group's place, so no row is stored and the tip
        // shows instead.
        JsonObject row = signIn(LAT + 0.1, LNG);
        assertEquals(null, row);
    }

    /** With the clinic's rule "one staff member a phone", a second staff member can't clock in on a phone used today. */
    @Test
    public void secondStaffOnTheSamePhoneIsRefused() {
        group("23:59", "23:59");
        JsonObject rule = new JsonObject();
        rule.addProperty("clinicId", "C1001");
        rule.addProperty("preventType", 1);
        server.store().table("attendanceCheats").clear();
        server.store().insert("attendanceCheats", "attendanceCheatId", "AC", rule);
        JsonObject other = new JsonObject();
        other.addProperty("userId", "U1003");
        other.addProperty("clinicId", "C1001");
        // Dated today and carrying this device's id, the seeded row belongs to another staff
        // member on the same phone, which is what the one-phone rule checks.
        other.addProperty("signDate", java.time.LocalDate.now().toString());
        other.addProperty("signTime", java.time.LocalDate.now() + " 08:00:00");
        other.addProperty("deviceId", com.braravan.clinic.app.utils.StringUtils2.getDeviceId());
        server.store().insert("signIns", "recordId", "SI", other);
        try {
            // signIn returns at once here because the table already holds the seeded row, so the
            // tip wait below does the real check.
            signIn(LAT, LNG);
            TextView tip = (TextView) screen.findViewById(R.id.tv_location_result_tip);
            String refused = screen.getString(R.string.sign_in_single_user_invalid);
            waitUntil(() -> refused.equals(tip.getText().toString()));
            // Still one row, so the refused clock-in stored nothing.
            assertEquals(1, server.store().table("signIns").size());
        } finally {
            // Cleared in finally so the rule cannot refuse sign-ins in later tests, even when this
            // one fails.
            server.store().table("attendanceCheats").clear();
        }
    }
}
