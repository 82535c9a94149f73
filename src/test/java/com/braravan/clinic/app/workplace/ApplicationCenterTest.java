/*
 * Drives the app centre and the work platform against the test server's store and checks each UI
 * action by the change it leaves there. The first test adds an app from the centre's list, waits
 * for its row to switch to the already-added label, then hands the centre's result back to the
 * main screen and expects the platform's app requests to be sent again. The others check that back
 * returns the refresh extra, that hiding an app in the settings list goes through a confirm
 * dialog, and that a long press on a grid panel leads to its deletion. All four start from a login
 * as the same doctor and compare panelConfigs rows before and after an action.
 */
package com.braravan.clinic.app.workplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.ApplicationCenterActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.UserAppConfigActivity;
import com.braravan.clinic.app.bean.WorkPlatformBean;
import com.braravan.clinic.app.widget.SwitchButton;
import com.braravan.clinic.app.widget.TitleBar;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** A doctor adds an app to the work platform from the app centre. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ApplicationCenterTest extends AppTest {
    /**
     * Mobile number all four tests log in with, paired with the password "Doctor@123".
     */
    static final String DOCTOR = "13800000001";

    @Test
    public void doctorAddsAnApp() {
        MainActivity main = login(DOCTOR, "Doctor@123");
        tapText(main, "+");
        ApplicationCenterActivity centre = startNext(main, ApplicationCenterActivity.class);
        ListView list = (ListView) centre.findViewById(R.id.lv_application_center);
        // Row 0 is read only once the adapter exists and holds at least one item; getView(0) on an
        // empty or absent adapter would fail.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        // The apps not yet on the platform come first, each with an enabled "add" button.
        View row = list.getAdapter().getView(0, null, list);
        // getView with a null convertView builds a fresh row, so the button reflects the adapter's
        // state at the time of the call rather than a laid-out child.
        TextView add = (TextView) row.findViewById(R.id.tv_workplatform_add);
        assertTrue(add.isEnabled());
        assertEquals(centre.getString(R.string.app_center_add), add.getText().toString());
        WorkPlatformBean app = (WorkPlatformBean) list.getAdapter().getItem(0);
        // The count is taken before the click so the wait below can require exactly one new
        // panelConfigs row.
        int before = server.store().table("panelConfigs").size();
        add.performClick();
        waitUntil(() -> server.store().table("panelConfigs").size() == before + 1);
        idle();
        // Looking the row up by the tapped item's panelId proves the new row belongs to that app
        // and not to some other.
        JsonObject added = server.store().find("panelConfigs", "panelId", app.getPanelId());
        assertNotNull(added);
        // The added app now shows as already added.
        waitUntil(() -> {
            // The app is found by panelId on each check instead of reusing position 0, as its
            // place in the list is not fixed once it counts as added; until it is found with the
            // new label and a disabled button, the condition stays false.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                WorkPlatformBean item = (WorkPlatformBean) list.getAdapter().getItem(i);
                if (app.getPanelId().equals(item.getPanelId())) {
                    TextView button = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_workplatform_add);
                    return centre.getString(R.string.app_center_add_already).equals(button.getText().toString())
                            && !button.isEnabled();
                }
            }
            return false;
        });

        // The title bar's back leaves; the work platform reloads its apps on the result.
        Intent opened = shadowOf(main).peekNextStartedActivityForResult().intent;
        ((TitleBar) centre.findViewById(R.id.tb_app_title)).getLeftView().performClick();
        assertTrue(centre.isFinishing());
        // The baseline sums both request codes, so the wait after the result passes when either of
        // them is sent again.
        int loads = server.requestCount("17009") + server.requestCount("17010");
        // Robolectric does not route a finished activity's result back by itself, so the test
        // hands the centre's result code and intent to main for the intent main had opened.
        shadowOf(main).receiveResult(opened, shadowOf(centre).getResultCode(), shadowOf(centre).getResultIntent());
        waitUntil(() -> server.requestCount("17009") + server.requestCount("17010") > loads);
    }

    /** Back leaves with the same result as the title bar's back. */
    @Test
    public void backReturnsTheResult() {
        MainActivity main = login(DOCTOR, "Doctor@123");
        // Opens the centre from the platform's add area rather than by the "+" text used in the
        // first test.
        workPlatform(main).getView().findViewById(R.id.rl_platform_add).performClick();
        idle();
        ApplicationCenterActivity centre = startNext(main, ApplicationCenterActivity.class);
        centre.onBackPressed();
        assertTrue(centre.isFinishing());
        // Only the presence of the refresh extra is checked, not its value or the result code.
        assertTrue(shadowOf(centre).getResultIntent().hasExtra("intent_need_refresh_platform"));
    }

    @Test
    public void doctorHidesAnAppInTheAppSettings() throws Exception {
        MainActivity main = login(DOCTOR, "Doctor@123");
        workPlatform(main).getView().findViewById(R.id.rl_platform_add).performClick();
        idle();
        ApplicationCenterActivity centre = startNext(main, ApplicationCenterActivity.class);
        screenshot(centre, "app-centre");
        tapText(centre, centre.getString(R.string.title_app_config));
        UserAppConfigActivity config = startNext(centre, UserAppConfigActivity.class);
        ListView list = (ListView) config.findViewById(R.id.lv_config);
        // At least two items are needed, because the test later taps the switch of a second row.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        int shown = 0;
        while (((WorkPlatformBean) list.getAdapter().getItem(shown)).getVisibleStatus() != 1) shown++;
        WorkPlatformBean app = (WorkPlatformBean) list.getAdapter().getItem(shown);
        // Rows for this panelId are counted, so the hide can be checked as removing exactly one of
        // them.
        int before = server.store().where("panelConfigs", c -> app.getPanelId().equals(c.get("panelId").getAsString())).size();

        // Cancel on "hide this app?" puts the row's switch back on.
        int row = shown;
        // getChildAt only sees laid-out rows, so the test waits until the chosen position has a
        // child view; the child index stands for the adapter position here.
        waitUntil(() -> list.getChildCount() > row);
        SwitchButton toggle = (SwitchButton) list.getChildAt(shown).findViewById(R.id.sb_config);
        toggle.performClick();
        idle();
        shownDialog().findViewById(R.id.tv_cancel).performClick();
        idle();
        // The switch is looked up again instead of reusing toggle, so the check reads the view the
        // row holds after the dialog closed.
        assertTrue(((SwitchButton) list.getChildAt(shown).findViewById(R.id.sb_config)).isChecked());

        ((SwitchButton) list.getChildAt(shown).findViewById(R.id.sb_config)).performClick();
        idle();
        confirmShownDialog();
        // Confirming is expected to remove exactly one panelConfigs row for this app.
        waitUntil(() -> server.store().where("panelConfigs", c -> app.getPanelId().equals(c.get("panelId").getAsString())).size() == before - 1);
        settle();

        // A cancel on another row keeps the confirmed hide; the hidden app's switch then offers to show it again.
        int other = shown == 0 ? 1 : 0;
        ((SwitchButton) list.getChildAt(other).findViewById(R.id.sb_config)).performClick();
        idle();
        shownDialog().findViewById(R.id.tv_cancel).performClick();
        idle();
        // The cancel on the other row must restore only that row, leaving the confirmed hide's
        // switch off.
        assertTrue(!((SwitchButton) list.getChildAt(shown).findViewById(R.id.sb_config)).isChecked());
        ((SwitchButton) list.getChildAt(shown).findViewById(R.id.sb_config)).performClick();
        idle();
        // Tapping the hidden app's switch must now open a dialog carrying the text that offers to
        // put it back on the platform.
        assertNotNull(viewWithText(shownDialog().getWindow().getDecorView(), config.getString(R.string.msg_confirm_open_work_platform)));
    }

    /** A long press on a panel of the work platform's grid shows its delete icon; one tap on it deletes the app. */
    @Test
    public void doctorDeletesAPanel() {
        MainActivity main = login(DOCTOR, "Doctor@123");
        GridView grid = workPlatform(main).getView().findViewById(R.id.gv_workplatform);
        waitUntil(() -> grid.getChildCount() > 1);
        // Equal tops for the first two children mean they share a row, so the grid lays panels out
        // in more than one column.
        assertTrue("panels in columns", grid.getChildAt(1).getTop() == grid.getChildAt(0).getTop());
        View panel = grid.getChildAt(0);
        View delete = panel.findViewById(R.id.iv_item_delete);
        assertEquals(View.INVISIBLE, delete.getVisibility());
        int before = server.store().table("panelConfigs").size();

        // getLeft and getTop are relative to the grid, so x and y are the panel's centre in the
        // grid's own coordinates, as dispatchTouchEvent on the grid expects.
        float x = panel.getLeft() + panel.getWidth() / 2f, y = panel.getTop() + panel.getHeight() / 2f;
        // Both events share this down time, which ties them into one gesture.
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the main looper by one second runs past the platform's long-press timeout
        // while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The up event lands at the same point, so the gesture ends with no movement.
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
        // Child 0 is read again rather than reusing the earlier delete view, so the check sees the
        // view the grid holds after the long press.
        View shown = grid.getChildAt(0).findViewById(R.id.iv_item_delete);
        assertEquals(View.VISIBLE, shown.getVisibility());

        shown.performClick();
        // One tap, with no dialog to confirm, is expected to remove exactly one panelConfigs row.
        waitUntil(() -> server.store().table("panelConfigs").size() == before - 1);
    }
}
