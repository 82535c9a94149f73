package com.braravan.clinic.app.attendance;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AttendanceCheatPreventActivity;
import com.braravan.clinic.app.activity.AttendanceSettingActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** The anti-cheat rule chosen from the attendance settings is saved for the clinic. */
public class CheatPreventTest extends AppTest {

    @Test
    public void chosenRuleIsSaved() {
        loginManagerInClinic();
        AttendanceSettingActivity setting = start(AttendanceSettingActivity.class, null);
        ListView list = ((PullToRefreshListView) setting.findViewById(R.id.lv_attendance_group)).getRefreshableView();
        View header = list.getAdapter().getView(list.getHeaderViewsCount() - 1, null, list);
        header.findViewById(R.id.tv_cheat_prevent).performClick();
        AttendanceCheatPreventActivity cheat = startNext(setting, AttendanceCheatPreventActivity.class);
        waitUntil(() -> cheat.findViewById(R.id.iv_type_none).getVisibility() == View.VISIBLE);
        click(cheat, R.id.ll_type_phone_bind);
        click(cheat, R.id.btn_confirm);
        waitUntil(() -> !server.store().table("attendanceCheats").isEmpty());
        assertEquals(2, server.store().table("attendanceCheats").get(0).get("preventType").getAsInt());
        waitUntil(() -> lastToast() != null);
    }
}
