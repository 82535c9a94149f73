/*
 * Walks the sign-place and Wi-Fi setup of the attendance settings through their screens. The first
 * test opens settings from the work panel with no stored location, simulates the phone's position,
 * and confirms a nearby clinic the map lists. It expects a location row with that name. The second
 * test seeds a location and goes from the settings header to the map. There it searches a keyword
 * and taps the first result, then hands each finished screen's result back to its opener by hand.
 * With the place set, a new map screen opens the Wi-Fi screen, where a picked network is saved and
 * shown in the map's label.
 */
package com.braravan.clinic.app.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AttendanceSettingActivity;
import com.braravan.clinic.app.activity.AttendanceWifiActivity;
import com.braravan.clinic.app.activity.AttendanceWifiListActivity;
import com.braravan.clinic.app.activity.GDMapSelectSignPlaceActivity;
import com.braravan.clinic.app.activity.LocationSearchActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrovo.support.permission.PermissionActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

/** The clinic's sign place picked through the map's search, then its Wi-Fi network. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignPlaceWifiTest extends AppTest {

    /** The next started screen of the given class, running the permission screens before it. */
    private static Intent next(Activity from, Class<?> cls) {
        // Permission screens are run and idled along the way, and any other class is skipped.
        // Returns null when no started intent of the wanted class is left.
        Intent next;
        while ((next = nextStarted(from)) != null) {
            if (PermissionActivity.class.getName().equals(next.getComponent().getClassName())) {
                start(PermissionActivity.class, next);
                idle();
            } else if (cls.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** The location helper is a process-wide singleton bound to the first Application's LocationManager. */
    @org.junit.Before
    public void newLocationHelper() throws Exception {
        java.lang.reflect.Field helper = com.braravan.clinic.app.utils.LocationHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    /**
     * A clinic with no place yet, from the attendance hub: the map lists the clinics near the
     * phone's position and the one confirmed is saved as the clinic's place.
     */
    @Test
    public void firstPlaceIsPickedFromTheClinicsNearby() throws Exception {
        // An empty table means the clinic has no place yet, which is the case the nearby list
        // serves.
        server.store().table("attendanceLocations").clear();
        com.braravan.clinic.app.activity.AttendanceManagementActivity manage =
                openWorkPanel(loginManagerInClinic(), "kqgl", com.braravan.clinic.app.activity.AttendanceManagementActivity.class);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager lm = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        android.location.Location here = new android.location.Location(android.location.LocationManager.NETWORK_PROVIDER);
        here.setLatitude(39.9001);
        here.setLongitude(116.3980);
        here.setTime(System.currentTimeMillis());
        // The fix is set before the map opens, so it is the position the nearby clinics are listed
        // around.
        shadowOf(lm).simulateLocation(here);

        tapText(manage, manage.getString(R.string.attendance_setting));
        AttendanceSettingActivity setting = startNext(manage, AttendanceSettingActivity.class);
        ListView list = ((PullToRefreshListView) setting.findViewById(R.id.lv_attendance_group)).getRefreshableView();
        // The place entry sits in the last header view, at position header-count minus one.
        list.getAdapter().getView(list.getHeaderViewsCount() - 1, null, list).findViewById(R.id.tv_location).performClick();
        Intent mapIntent = next(setting, GDMapSelectSignPlaceActivity.class);
        GDMapSelectSignPlaceActivity map = start(GDMapSelectSignPlaceActivity.class, mapIntent);
        ListView nearby = (ListView) map.findViewById(R.id.lv_address);
        // The nearby list fills from the fix asynchronously, so the test waits for at least one
        // entry before looking for the clinic's name.
        waitUntil(() -> nearby.getAdapter() != null && nearby.getAdapter().getCount() > 0);
        // The class's native graphics mode lets the map screen really draw for this screenshot.
        screenshot(map, "sign-place-nearby");
        assertNotNull(viewWithText(map.getWindow().getDecorView(), "前门口腔诊所"));
        // Confirming saves the chosen clinic. The row is created by a request, so the next line
        // polls until it exists.
        tapText(map, "Confirm");
        waitUntil(() -> server.store().find("attendanceLocations", "clinicId", "C1001") != null);
        assertEquals("前门口腔诊所", server.store().find("attendanceLocations", "clinicId", "C1001").get("name").getAsString());
    }

    @Test
    public void placeFromSearchAndWifiAreSaved() {
        JsonObject loc = new JsonObject();
        loc.addProperty("clinicId", "C1001");
        loc.addProperty("beginTime", "09:00");
        loc.addProperty("endTime", "18:00");
        loc.addProperty("workDate", "2,3,4,5,6");
        server.store().table("attendanceLocations").clear();
        server.store().insert("attendanceLocations", "locationId", "AL", loc);
        loginManagerInClinic();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        AttendanceSettingActivity setting = start(AttendanceSettingActivity.class, null);
        ListView list = ((PullToRefreshListView) setting.findViewById(R.id.lv_attendance_group)).getRefreshableView();
        View header = list.getAdapter().getView(list.getHeaderViewsCount() - 1, null, list);
        TextView place = (TextView) header.findViewById(R.id.tv_location);
        // Waiting for the seeded begin time proves the location row loaded before the place is
        // tapped.
        waitUntil(() -> ((TextView) header.findViewById(R.id.tv_time_range)).getText().toString().startsWith("09:00"));
        place.performClick();
        Intent mapIntent = next(setting, GDMapSelectSignPlaceActivity.class);
        assertNotNull(mapIntent);
        GDMapSelectSignPlaceActivity map = start(GDMapSelectSignPlaceActivity.class, mapIntent);

        // The search screen: a keyword, then a tap on the place found.
        click(map, R.id.ll_location_search);
        Intent searchIntent = next(map, LocationSearchActivity.class);
        assertNotNull(searchIntent);
        LocationSearchActivity search = start(LocationSearchActivity.class, searchIntent);
        EditText keyword = (EditText) search.findViewById(R.id.et_content);
        keyword.setText("天安门");
        // Action id 3 is EditorInfo.IME_ACTION_SEARCH, the keyboard's search key, which starts the
        // keyword search.
        keyword.onEditorAction(3);
        ListView found = (ListView) search.findViewById(R.id.lv_location);
        waitUntil(() -> found.getAdapter().getCount() > 0);
        // Taps the first result found for the keyword.
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        waitUntil(search::isFinishing);
        // The stored name has changed once the search screen finishes, before any result reaches
        // the map, so picking the search result saves the place itself.
        assertEquals("天安门", server.store().find("attendanceLocations", "clinicId", "C1001").get("name").getAsString());
        // Results are passed back by hand, from search to map and then from map to settings, each
        // after the sender has finished.
        shadowOf(map).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        waitUntil(map::isFinishing);
        shadowOf(setting).receiveResult(mapIntent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        waitUntil(() -> "天安门".equals(place.getText().toString()));

        // The place is complete now, so the map's Wi-Fi row opens the clinic's network list.
        GDMapSelectSignPlaceActivity again = start(GDMapSelectSignPlaceActivity.class, mapIntent);
        click(again, R.id.wifi_setting);
        // The Wi-Fi row on the map opens the clinic's network screen.
        Intent wifiIntent = next(again, AttendanceWifiActivity.class);
        AttendanceWifiActivity wifi = start(AttendanceWifiActivity.class, wifiIntent);
        click(wifi, R.id.ll_add_wifi);
        Intent pick = next(wifi, AttendanceWifiListActivity.class);
        assertNotNull(pick);
        // The network list screen is not run; its result is returned directly with the network's
        // name and MAC extras.
        shadowOf(wifi).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("wifi_name", "Clinic-5G").putExtra("wifi_mac", "aa:bb:cc:dd:ee:ff"));
        click(wifi, R.id.btn_save);
        waitUntil(() -> !server.store().table("attendanceWifis").isEmpty());
        JsonObject saved = server.store().table("attendanceWifis").get(0);
        assertEquals("0", saved.get("attendanceGroupId").getAsString());
        // The MAC, not the network name, is stored as the entry's uniqueCode.
        assertEquals("aa:bb:cc:dd:ee:ff", saved.getAsJsonArray("wifiList").get(0).getAsJsonObject().get("uniqueCode").getAsString());
        // The map's label reads the saved network back.
        waitUntil(() -> again.findViewById(R.id.wifi_location_name) != null
                && ((TextView) again.findViewById(R.id.wifi_location_name)).getText().toString().contains("Clinic-5G"));
    }
}
