package com.braravan.clinic.app.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AppointSuccessActivity;
import com.braravan.clinic.app.activity.DoctorDetailActivity;
import com.braravan.clinic.app.activity.DoctorSearchByDateActivity;
import com.braravan.clinic.app.activity.FamousDoctorsRegistrationActivity;
import com.braravan.clinic.app.activity.PinJianDepartmentChooseActivity;
import com.braravan.clinic.app.activity.PinJianHospitalChooseActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.QRCodePayActivity;
import com.braravan.clinic.app.activity.ReceptionAddPeopleActivity;
import com.braravan.clinic.app.activity.RegistrationInformationActivity;
import com.braravan.clinic.app.bean.FamousDoctorsRegistrationBean;
import com.braravan.clinic.app.widget.AdView;
import com.braravan.clinic.app.widget.ItemView;
import com.braravan.clinic.app.widget.wheelview.WheelView;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrovo.support.permission.PermissionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;

/**
 * From the work platform's banner an expert is found by hospital, department and day, a
 * patient is added and registered for his session and the order waits, unpaid, on the pay-code
 * screen.
 */
public class ExpertRegistrationTest extends AppointmentTestBase {

    /** Starts the screen the given one opened for a result and hands its answer back. */
    private static <T extends Activity> T pick(Activity from, Class<T> cls) {
        Intent next = nextStarted(from);
        assertNotNull(next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    private static void answer(Activity from, Activity picker) {
        shadowOf(from).receiveResult(new Intent(picker, picker.getClass()), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        idle();
    }

    @Test
    public void expertIsRegisteredAndTheOrderStaysUnpaid() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = loginManager();
        // The work platform's third banner (siteType 3, module 18) opens the registration.
        AdView ads = (AdView) main.findViewById(R.id.av_hot_ad);
        waitUntil(() -> ads.viewPager.getCurrentItem() == 3 * 500);
        ads.viewPager.setCurrentItem(3 * 500 + 2, false);
        idle();
        // Each banner picture fills its page of the strip.
        View banner = ads.viewPager.findViewWithTag(3 * 500 + 2);
        assertEquals(ads.viewPager.getWidth(), banner.getWidth());
        assertEquals(ads.viewPager.getHeight(), banner.getHeight());
        // ...and the strip is the height AdView gives it, with the dots inside it.
        assertEquals(ads.getHeight(), ads.viewPager.getHeight());
        assertTrue(ads.dotsLayout.getBottom() <= ads.viewPager.getBottom() && ads.dotsLayout.getTop() > ads.viewPager.getTop());
        // The work platform's popup shows the seeded expert banner as a picture, not a thumbnail.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("work_plat_popup") != null);
        android.support.v4.app.DialogFragment popup = (android.support.v4.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("work_plat_popup");
        idle();
        assertTrue(popup.getDialog().findViewById(R.id.iv_popup_image).getWidth() > banner.getWidth() / 2);
        banner.performClick();
        idle();
        FamousDoctorsRegistrationActivity a = startNext(main, FamousDoctorsRegistrationActivity.class);
        ListView doctors = ((PullToRefreshListView) a.findViewById(R.id.lv_doctor)).getRefreshableView();
        int extra = doctors.getHeaderViewsCount() + doctors.getFooterViewsCount();
        waitUntil(() -> doctors.getAdapter() != null && doctors.getAdapter().getCount() == 2 + extra);

        click(a, R.id.fl_hospital);
        PinJianHospitalChooseActivity hospitals = pick(a, PinJianHospitalChooseActivity.class);
        // Nearby hospitals need the location permission (granted above), asked through the library.
        pick(hospitals, PermissionActivity.class);
        // The phone stands next to City First Hospital, so it is listed first.
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2305);
        here.setLongitude(121.4736);
        here.setTime(System.currentTimeMillis());
        shadowOf((android.location.LocationManager) hospitals.getSystemService(android.content.Context.LOCATION_SERVICE))
                .simulateLocation(here);
        idle();
        ListView hl = ((PullToRefreshListView) hospitals.findViewById(R.id.plv_hospital)).getRefreshableView();
        waitUntil(() -> hl.getAdapter() != null && hl.getAdapter().getCount() > hl.getHeaderViewsCount() + hl.getFooterViewsCount());
        hl.performItemClick(null, hl.getHeaderViewsCount(), 0);
        answer(a, hospitals);
        assertEquals("City First Hospital", ((TextView) a.findViewById(R.id.tv_hospital)).getText().toString());

        click(a, R.id.fl_division);
        PinJianDepartmentChooseActivity depts = pick(a, PinJianDepartmentChooseActivity.class);
        ListView second = (ListView) depts.findViewById(R.id.lv_second_dep);
        waitUntil(() -> second.getAdapter() != null && second.getAdapter().getCount() == 2);
        // the loading dialog closes once the second level is in
        settle();
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(loading == null || !loading.isShowing());
        second.performItemClick(null, 0, 0);
        answer(a, depts);
        assertEquals("Cardiology", ((TextView) a.findViewById(R.id.tv_division)).getText().toString());

        click(a, R.id.fl_date);
        DoctorSearchByDateActivity days = pick(a, DoctorSearchByDateActivity.class);
        android.view.ViewGroup dayStrip = (android.view.ViewGroup) days.findViewById(R.id.hlv_date_select);
        waitUntil(() -> dayStrip.getChildCount() > 0);
        // Tomorrow morning: Chen Hua's session (the shown item, so the debounced click re-arms).
        dayStrip.getChildAt(0).findViewById(R.id.tv_morning).performClick();
        idle();
        answer(a, days);
        waitUntil(() -> doctors.getAdapter().getCount() == 1 + extra);
        FamousDoctorsRegistrationBean chen = (FamousDoctorsRegistrationBean) doctors.getAdapter().getItem(doctors.getHeaderViewsCount());
        assertEquals("Chen Hua", chen.getDoctorName());

        doctors.performItemClick(null, doctors.getHeaderViewsCount(), 0);
        idle();
        DoctorDetailActivity detail = pick(a, DoctorDetailActivity.class);
        android.view.ViewGroup table = (android.view.ViewGroup) detail.findViewById(R.id.hlv_date_select);
        waitUntil(() -> table.getChildCount() > 0);
        assertEquals("Outpatient visits: 120", ((TextView) detail.findViewById(R.id.tv_order_count)).getText().toString());
        table.getChildAt(0).findViewById(R.id.ll_morning_schedule).performClick();
        idle();
        RegistrationInformationActivity info = pick(detail, RegistrationInformationActivity.class);

        // Submitting without a patient is refused.
        click(info, R.id.btn_commit);
        assertEquals("Please enter the patient", lastToast());
        assertEquals(0, server.store().where("pjOrders", o -> o.has("schedule_id")).size());
        // a follow-up visit is chosen: the row says so and 2 is sent
        tapText(info, "Visit type");
        pickInListDialog(1); // Follow-up visit
        assertEquals("Follow-up visit", ((ItemView) info.findViewById(R.id.iv_select_reception_state)).getTvRight());

        // The patient is added on the add-people screen, his sex picked in its list.
        tapText(info, "Patient name");
        Intent choose = nextStarted(info);
        ReceptionAddPeopleActivity add = start(ReceptionAddPeopleActivity.class, choose);
        assertEquals("Please enter the patient's name", ((ItemView) add.findViewById(R.id.iv_name)).getEdit().getHint().toString());
        ((ItemView) add.findViewById(R.id.iv_name)).setEditText("Lu Ming");
        ((ItemView) add.findViewById(R.id.iv_identity_num)).setEditText("110101199001011237");
        ((ItemView) add.findViewById(R.id.iv_phone)).setEditText("13955550001");
        tapText(add, "Sex");
        pickInListDialog(0); // male
        click(add, R.id.iv_birthday);
        android.app.Dialog birthday = shownDialog();
        ((WheelView) birthday.findViewById(R.id.year)).setCurrentItem(90); // 1990
        ((WheelView) birthday.findViewById(R.id.month)).setCurrentItem(0);
        ((WheelView) birthday.findViewById(R.id.day)).setCurrentItem(0);
        birthday.findViewById(R.id.tv_confirm).performClick();
        // the confirm's click debouncing re-arms shortly after, as before a user's next tap
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        click(add, R.id.btn_commit);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        shadowOf(info).receiveResult(choose, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        idle();
        click(info, R.id.btn_commit);
        waitUntil(() -> !server.store().where("pjOrders", o -> o.has("schedule_id")).isEmpty());
        JsonObject order = server.store().where("pjOrders", o -> o.has("schedule_id")).get(0);
        assertEquals("13955550001", order.get("mobilePhoneNumber").getAsString());
        assertEquals(1, order.get("patientGender").getAsInt());
        assertEquals("2", order.get("isFirstVisit").getAsString());
        assertEquals(LocalDate.now().plusDays(1).toString(), order.get("schedule_date").getAsString());

        waitUntil(() -> shadowOf(info).peekNextStartedActivity() != null);
        Intent payIntent = nextStarted(info);
        assertEquals(QRCodePayActivity.class.getName(), payIntent.getComponent().getClassName());
        ActivityController<QRCodePayActivity> payScreen = Robolectric.buildActivity(QRCodePayActivity.class, payIntent).setup();
        QRCodePayActivity pay = payScreen.get();
        // the pay code, not the layout's small placeholder
        waitUntil(() -> ((android.widget.ImageView) pay.findViewById(R.id.iv_qr_code)).getDrawable().getIntrinsicWidth() > 200);
        assertEquals("10", order.get("status").getAsString());
        // Once the order is paid, a poll opens the success screen in this one's place.
        order.addProperty("status", "20");
        waitUntil(pay::isFinishing);
        assertEquals(AppointSuccessActivity.class.getName(), nextStarted(pay).getComponent().getClassName());
        payScreen.destroy(); // its status polling (a timer) ends with it
    }
}
