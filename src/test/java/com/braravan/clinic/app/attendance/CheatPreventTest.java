/*
 * Checks that the anti-cheat choice made on its screen replaces the clinic's stored rule. The test
 * seeds a rule of type 1 and opens the anti-cheat screen from the settings header. It waits for
 * that screen to mark the loaded choice, then picks the phone-binding row and confirms. The one
 * stored row is expected to become type 2.
 */
package com.braravan.clinic.app.attendance;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AttendanceCheatPreventActivity;
import com.braravan.clinic.app.activity.AttendanceSettingActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** The anti-cheat rule chosen from the attendance settings is saved for the clinic. */
public class CheatPreventTest extends AppTest {

    @Test
    public void chosenRuleIsSaved() {
        // The clinic's saved rule, "one staff member a phone", shows once it has loaded.
        JsonObject rule = new JsonObject();
        rule.addProperty("clinicId", "C1001");
        rule.addProperty("preventType", 1);
        server.store().insert("attendanceCheats", "attendanceCheatId", "AC", rule);
        loginManagerInClinic();
        AttendanceSettingActivity setting = start(AttendanceSettingActivity.class, null);
        ListView list = ((PullToRefreshListView) setting.findViewById(R.id.lv_attendance_group)).getRefreshableView();
        View header = list.getAdapter().getView(list.getHeaderViewsCount() - 1, null, list);
        header.findViewById(R.id.tv_cheat_prevent).performClick();
        AttendanceCheatPreventActivity cheat = startNext(setting, AttendanceCheatPreventActivity.class);
        // The marks move to the single-user row only after the stored type 1 has loaded, so the
        // new choice is made on top of the loaded rule.
        waitUntil(() -> cheat.findViewById(R.id.iv_type_none).getVisibility() == View.GONE
                && cheat.findViewById(R.id.iv_type_single_user).getVisibility() == View.VISIBLE);
        click(cheat, R.id.ll_type_phone_bind);
        click(cheat, R.id.btn_confirm);
        // Type 2 is what picking the phone-binding row and confirming stores.
        waitUntil(() -> server.store().table("attendanceCheats").get(0).get("preventType").getAsInt() == 2);
        // Still one row, so confirming updated the seeded rule instead of adding a second.
        assertEquals(1, server.store().table("attendanceCheats").size());
        // A toast follows the save; only its presence is checked, not its text.
        waitUntil(() -> lastToast() != null);
    }
}
