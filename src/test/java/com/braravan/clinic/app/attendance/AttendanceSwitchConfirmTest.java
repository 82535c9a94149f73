/*
 * Checks that the settings screen's general attendance switch asks for confirmation before it
 * changes. The switch sits in the last header view of the settings list. A first tap opens a
 * CommonDialog whose cancel leaves the switch off and the attendanceSwitches table empty; on a
 * second tap, confirm stores openGeneral 1 and leaves the switch on.
 */
package com.braravan.clinic.app.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AttendanceSettingActivity;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.widget.SwitchButton;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** A tap on the attendance switch is confirmed first; cancel puts it back, confirm saves it. */
public class AttendanceSwitchConfirmTest extends AppTest {

    /**
     * Returns the last CommonDialog that is still added, so a dialog already dismissed is passed
     * over.
     */
    private static CommonDialog dialog(AttendanceSettingActivity setting) {
        CommonDialog d = null;
        for (Fragment f : setting.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonDialog && f.isAdded()) d = (CommonDialog) f;
        }
        return d;
    }

    @Test
    public void switchChangeIsConfirmedFirst() {
        loginManagerInClinic();
        // Cleared so that the emptiness checks below see only this test's writes.
        server.store().table("attendanceSwitches").clear();
        AttendanceSettingActivity setting = start(AttendanceSettingActivity.class, null);
        ListView list = ((PullToRefreshListView) setting.findViewById(R.id.lv_attendance_group)).getRefreshableView();
        // getHeaderViewsCount() - 1 is the last header's position, which is 0 with a single
        // header.
        View header = list.getAdapter().getView(list.getHeaderViewsCount() - 1, null, list);
        SwitchButton general = (SwitchButton) header.findViewById(R.id.switch_general);

        general.performClick();
        idle();
        assertNotNull(dialog(setting));
        dialog(setting).getDialog().findViewById(R.id.tv_cancel).performClick();
        idle();
        assertFalse(general.isChecked());
        assertTrue(server.store().table("attendanceSwitches").isEmpty());

        general.performClick();
        idle();
        dialog(setting).getDialog().findViewById(R.id.tv_confirm).performClick();
        // The save is asynchronous, so the table is polled before the stored flag and the switch
        // are checked.
        waitUntil(() -> !server.store().table("attendanceSwitches").isEmpty());
        assertEquals(1, server.store().table("attendanceSwitches").get(0).get("openGeneral").getAsInt());
        assertTrue(general.isChecked());
    }
}
