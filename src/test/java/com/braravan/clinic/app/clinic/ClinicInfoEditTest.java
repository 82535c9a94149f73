/*
 * Checks the profile screens reached from the MY tab: the clinic manager's clinic profile with its
 * opening-time and introduction editors, the doctor's name and gender editors, the chain user's
 * company profile and the payment-account entry. Each edit test opens an editor through the intent
 * the profile started, saves with the right-hand button and waits for the editor to finish. It
 * then checks both the stub server's record and the screen, either by handing the editor's result
 * back or by logging in and opening the profile again. openClinicInfo and pickTime hold the shared
 * steps, and storedClinic reads the live record of clinic C1001.
 */
package com.braravan.clinic.app.clinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.ChainClinicInfoActivity;
import com.braravan.clinic.app.activity.ClinicInfoActivity;
import com.braravan.clinic.app.activity.ClinicIntroActivity;
import com.braravan.clinic.app.activity.ClinicOpenTimeActivity;
import com.braravan.clinic.app.activity.CommonWebViewActivity;
import com.braravan.clinic.app.activity.DoctorInfoActivity;
import com.braravan.clinic.app.activity.DoctorNameModifyActivity;
import com.braravan.clinic.app.activity.DoctorSexModifyActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.widget.wheelview.WheelView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The clinic manager sees the clinic's profile and edits its opening time and introduction. */
public class ClinicInfoEditTest extends AppTest {

    /**
     * The login mobile of the clinic manager, used with the password Clinic@123.
     */
    private static final String MANAGER = "13800000002";

    /** MY tab → profile header → ClinicInfoActivity, waited until the clinic is shown. */
    private static ClinicInfoActivity openClinicInfo() {
        MainActivity main = login(MANAGER, "Clinic@123");
        ViewGroup footer = main.findViewById(R.id.bmv_main);
        // Child 3 of the bottom bar is the MY tab, whose profile header rl_user_info is tapped
        // next.
        footer.getChildAt(3).performClick();
        idle();
        click(main, R.id.rl_user_info);
        Intent intent = nextStarted(main);
        assertEquals(ClinicInfoActivity.class.getName(), intent.getComponent().getClassName());
        ClinicInfoActivity info = start(ClinicInfoActivity.class, intent);
        // The clinic's data arrives after start, so the name is waited for before any field is
        // read.
        waitUntil(() -> text(info, R.id.clinic_name).length() > 0);
        return info;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static JsonObject storedClinic() {
        // The record is read from the store on each call, so it reflects what the app has saved so
        // far.
        return server.store().find("clinics", "id", "C1001");
    }

    /** Opens the wheel popup of a time label, turns the wheels and confirms. */
    private static void pickTime(ClinicOpenTimeActivity a, int labelId, int hour, int minutePos) {
        // minutePos is a wheel position, not minutes: position 1 shows :30, as the 08:30 and 21:30
        // checks prove.
        click(a, labelId);
        // The time picker is a PopupWindow, reached through the application's shadow as the latest
        // one shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        ((WheelView) content.findViewById(R.id.wv_hour)).setCurrentItem(hour);
        ((WheelView) content.findViewById(R.id.wv_minute)).setCurrentItem(minutePos);
        content.findViewById(R.id.tv_confirm).performClick();
        idle();
    }

    @Test
    public void openingTimeIsSavedAndShownAfterReopening() {
        ClinicInfoActivity info = openClinicInfo();
        assertEquals("Braravan Demo Clinic", text(info, R.id.clinic_name));
        assertEquals("08:00-20:00", text(info, R.id.tv_open_time));
        // The introduction's label keeps its width, and the rows below it are reached by scrolling.
        android.view.View label = ((android.view.ViewGroup) info.findViewById(R.id.ll_clinic_intro)).getChildAt(0);
        // The label must be laid out with some width and stay lower than twice its row's height.
        assertTrue(label.getWidth() > 0 && label.getHeight() < info.findViewById(R.id.ll_clinic_intro).getHeight() * 2);
        // The loop climbs from the header through its parents until it reaches a ScrollView or a
        // parent that is not a View, which is the window's root.
        android.view.View ancestor = info.findViewById(R.id.rl_header);
        while (!(ancestor instanceof android.widget.ScrollView) && ancestor.getParent() instanceof android.view.View) ancestor = (android.view.View) ancestor.getParent();
        assertTrue(ancestor instanceof android.widget.ScrollView);

        click(info, R.id.ll_open_time);
        Intent intent = nextStarted(info);
        ClinicOpenTimeActivity edit = start(ClinicOpenTimeActivity.class, intent);
        // Choosing the second opening-time mode is what the stored openingTimeType "2" records.
        click(edit, R.id.rl_open_time2);
        // The end is picked first, so when the begin of 08:30 is checked, the end is already
        // 21:30.
        pickTime(edit, R.id.tv_end_time, 21, 1);
        pickTime(edit, R.id.tv_open_time, 8, 1);
        assertEquals("08:30", text(edit, R.id.tv_open_time));
        assertEquals("21:30", text(edit, R.id.tv_end_time));
        click(edit, R.id.btn_right);
        waitUntil(edit::isFinishing);

        // The saved text is the mode's label, a space and the begin-end pair.
        String expected = edit.getString(R.string.open_time_2) + " 08:30-21:30";
        JsonObject clinic = storedClinic();
        assertEquals(expected, clinic.get("openingTime").getAsString());
        assertEquals("17", clinic.get("openingTimeBegin").getAsString());
        // 17 and 43 follow the picked wheels as hour × 2 + minute position: 8 × 2 + 1 and 21 × 2 +
        // 1.
        assertEquals("43", clinic.get("openingTimeEnd").getAsString());
        assertEquals("2", clinic.get("openingTimeType").getAsString());

        // The result goes back to the profile screen, and a reopened one reads it from the server.
        shadowOf(info).receiveResult(intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // The delivered RESULT_OK and the editor's result intent update the open profile without a
        // reload.
        assertEquals(expected, text(info, R.id.tv_open_time));
        // A second login and a fresh profile read from the server show the change was stored and
        // not only displayed.
        ClinicInfoActivity reopened = openClinicInfo();
        assertEquals(expected, text(reopened, R.id.tv_open_time));
    }

    @Test
    public void endBeforeBeginIsRefused() {
        ClinicInfoActivity info = openClinicInfo();
        // String.valueOf turns a missing field into "null", so the comparison holds even when the
        // seed has no openingTimeBegin.
        String storedBefore = String.valueOf(storedClinic().get("openingTimeBegin"));
        click(info, R.id.ll_open_time);
        ClinicOpenTimeActivity edit = start(ClinicOpenTimeActivity.class, nextStarted(info));
        // The day ends at 24:00 at the latest, so 23:30 is too late as a begin unless the end is 24:00.
        String shownBefore = text(edit, R.id.tv_open_time);
        // 23 on the hour wheel and position 1 give 23:30 as the begin, which is refused.
        pickTime(edit, R.id.tv_open_time, 23, 1);
        assertEquals("结束时间必须大于开始时间", lastToast());
        assertEquals(shownBefore, text(edit, R.id.tv_open_time));
        // The popup stays open after the refusal, so another time can be picked.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals(storedBefore, String.valueOf(storedClinic().get("openingTimeBegin")));
    }

    @Test
    public void introductionIsSavedAndShownAfterReopening() {
        ClinicInfoActivity info = openClinicInfo();
        click(info, R.id.ll_clinic_intro);
        Intent intent = nextStarted(info);
        assertNotNull(intent);
        ClinicIntroActivity intro = start(ClinicIntroActivity.class, intent);
        // The editor starts with the seeded introduction of C1001.
        assertEquals("A general practice clinic with internal medicine, TCM and dental care.", text(intro, R.id.et_intro));
        type(intro, R.id.et_intro, "Family medicine and child health, open every day.");
        click(intro, R.id.btn_right);
        // Waiting until the editor finishes lets the save reach the store before it is read.
        waitUntil(intro::isFinishing);

        assertEquals("Family medicine and child health, open every day.",
                storedClinic().get("clinicIntroduce").getAsString());
        ClinicInfoActivity reopened = openClinicInfo();
        assertEquals("Family medicine and child health, open every day.", text(reopened, R.id.clinic_intro));
    }

    /** The doctor's name and gender editors save to the doctor's record. */
    @Test
    public void doctorNameAndGenderAreSaved() {
        // MY → profile header → the doctor's profile, whose name and gender rows open the editors.
        MainActivity main = login("13800000001", "Doctor@123");
        showMyTab(main);
        click(main, R.id.rl_user_info);
        DoctorInfoActivity info = startNext(main, DoctorInfoActivity.class);
        click(info, R.id.rl_name);
        Intent toName = nextStarted(info);
        DoctorNameModifyActivity name = start(DoctorNameModifyActivity.class, toName);
        // The surrounding spaces are trimmed: both the screen and the stored doctorName read Li
        // Hua.
        type(name, R.id.et_name, "  Li Hua ");
        click(name, R.id.btn_right);
        waitUntil(name::isFinishing);
        // Each editor's result is handed back to the doctor profile, which updates its row from
        // it.
        shadowOf(info).receiveResult(toName, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("Li Hua", text(info, R.id.tv_name));
        click(info, R.id.rl_sex);
        Intent toSex = nextStarted(info);
        DoctorSexModifyActivity sex = start(DoctorSexModifyActivity.class, toSex);
        click(sex, R.id.rl_female);
        click(sex, R.id.btn_right);
        waitUntil(sex::isFinishing);
        shadowOf(info).receiveResult(toSex, shadowOf(sex).getResultCode(), shadowOf(sex).getResultIntent());
        assertEquals(info.getString(R.string.female), text(info, R.id.tv_sex));

        JsonObject doctor = server.store().find("doctors", "id", "D1001");
        assertEquals("Li Hua", doctor.get("doctorName").getAsString());
        // Picking the female row stores doctorGender 2.
        assertEquals(2, doctor.get("doctorGender").getAsInt());
    }

    @Test
    public void chainUserSeesTheChainsProfile() {
        MainActivity main = login("13800000004", "Chain@123");
        showMyTab(main);
        click(main, R.id.rl_user_info);
        ChainClinicInfoActivity info = startNext(main, ChainClinicInfoActivity.class);
        // The company name loads after start, so it is waited for.
        waitUntil(() -> text(info, R.id.tv_clinic_full_name).length() > 0);
        assertEquals("Braravan Clinic Chain Co., Ltd.", text(info, R.id.tv_clinic_full_name));
        assertEquals("Zhao Gang", text(info, R.id.tv_legal_representative));
    }

    /** MY → 一账通 opens the clinic's payment-account page, or says the clinic has none yet. */
    @Test
    public void payAccountEntryOpensTheClinicsPage() {
        MainActivity main = login(MANAGER, "Clinic@123");
        showMyTab(main);
        click(main, R.id.tv_clinic_yzt);
        // With no payAccountUrl on the stored clinic, the entry answers with this toast.
        waitUntil(() -> "诊所尚未开通一账通".equals(lastToast()));

        // Setting the URL on the live record is enough for the next tap, which now starts the web
        // page screen.
        storedClinic().addProperty("payAccountUrl", server.baseUrl() + "pay/C1001");
        click(main, R.id.tv_clinic_yzt);
        // peekNextStartedActivity leaves the intent in place for nextStarted to read.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(CommonWebViewActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
